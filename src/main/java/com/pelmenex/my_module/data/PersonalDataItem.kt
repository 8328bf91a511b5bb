/*
 * Describes one row of a multi-type list: the adapter reads getItemType, which returns the mutable
 * uiType, while content and hasNewMsg carry display state. Equality and hashing use only dataType,
 * so two items of the same type compare equal whatever their other fields hold.
 */
package com.pelmenex.my_module.data

import com.chad.library.adapter.base.entity.MultiItemEntity

class PersonalDataItem(val dataType: PersonalDataType, val titleNameResource: Int,val imgResource: Int):MultiItemEntity {

    var uiType: Int = 0
    var content = ""
    var hasNewMsg = false

    override fun getItemType(): Int = uiType

    enum class PersonalDataType{
        GOAL,
        GUIDE,
        HELP,
        PRODUCTS,
        BONUS,
        FACEBOOK,
        YOUTUBE,
        TWITTER,
        LINK,
        SETTING,
        BACKGROUND,

        SIGN_IN,
        SHOP,
        ORDER
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PersonalDataItem

        // Only dataType is compared, matching hashCode, so a set or map keeps at most one item per
        // type.
        if (dataType != other.dataType) return false

        return true
    }

    override fun hashCode(): Int {
        return dataType.hashCode()
    }

}
