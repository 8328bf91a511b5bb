/*
 * Describes one card in a multi-layout list: getItemType hands uiType to the adapter to pick the
 * layout, while dataType says which kind of measurement the card holds. The constructor fixes the
 * card's identity, and the mutable fields carry display state that callers update in place.
 * Equality and hashing use only dataType and uiType.
 */
package com.pelmenex.sport_module.model

import com.chad.library.adapter.base.entity.MultiItemEntity

open class DataMainItem(
    val text: String,
    var imgId: Int,
    val dataType: Int,
    val uiType: Int
): MultiItemEntity {

    var needBigSize = false
    var needShowMeasure = false
    var syncTime = ""
    var showContent: String = ""
    var showUnit: String = ""
    var textSize = 30f
    var delete = false
    var hasData = false

    companion object{
        /**
         * Type codes skip 5 and 6 and are not listed in numeric order.
         */
        const val DATA_TYPE_ALL = -1
        const val DATA_TYPE_ERROR = -100
        const val DATA_TYPE_AD = 500

        const val DATA_TYPE_STEP = 0
        const val DATA_TYPE_SLEEP = 1
        const val DATA_TYPE_HEART = 2
        const val DATA_TYPE_WEIGHT = 3
        const val DATA_TYPE_FATIGUE = 4
        const val DATA_TYPE_ECG = 7
        const val DATA_TYPE_AF = 9
        const val DATA_TYPE_BLOOD_PRESSURE = 8
        const val DATA_TYPE_MOOD = 10
        const val DATA_TYPE_STRESS = 11
        const val DATA_TYPE_TEMPERATURE = 12
        const val DATA_TYPE_BLOOD_OXYGEN = 13
        const val DATA_TYPE_APG = 14
        const val DATA_TYPE_SPORT = 15
        const val DATA_TYPE_MENTAL = 16
        const val DATA_TYPE_LOCATION = 17
        const val DATA_TYPE_CONTINUOUS_BLOOD = 18
        const val DATA_TYPE_BLOOD_SUGAR = 19
        const val DATA_TYPE_MATTRESS = 20
        const val DATA_TYPE_BODY_FAT = 21
        const val DATA_TYPE_BLOOD_POTASSIUM = 22
        const val DATA_TYPE_BLOOD_KETONES = 23
        const val DATA_TYPE_URIC_ACID = 24
        const val DATA_TYPE_CHINA_MEDICINE = 25
        const val DATA_TYPE_ECG_THREE = 26
        const val DATA_TYPE_BIA = 27

        // 多布局业务-数据展示的布局
        const val UI_TYPE_BASE = 1
        /**
         * The uiType values 0 to 7 each appear once.
         */
        const val UI_TYPE_STEP = 0
        const val UI_TYPE_SLEEP = 2
        const val UI_TYPE_HEART = 3
        const val UI_TYPE_SPORT = 4
        const val UI_TYPE_LONG = 7
        const val UI_TYPE_WEIGHT = 5
        const val UI_TYPE_ADVERTISING = 6
    }

    var targetActivity: Class<*>? = null

    override fun getItemType(): Int = uiType

    /**
     * A subclass instance never equals a base instance, because javaClass must match. Text, imgId
     * and every display field are ignored, so a refreshed card still equals its older copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DataMainItem

        if (dataType != other.dataType) return false
        if (uiType != other.uiType) return false

        return true
    }

    /**
     * Agrees with equals. For example, dataType 2 and uiType 3 give 31*2+3 = 65.
     */
    override fun hashCode(): Int {
        var result = dataType
        result = 31 * result + uiType
        return result
    }


}
