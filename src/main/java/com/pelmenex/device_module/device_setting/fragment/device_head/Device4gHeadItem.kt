/*
 * Holds one header card's data and maps it to the adapter's view type. Equality rests on deviceId
 * alone.
 */
package com.pelmenex.device_module.device_setting.fragment.device_head

import com.chad.library.adapter.base.entity.MultiItemEntity

class Device4gHeadItem(
    val showType: Int,//用于展示是显示手环的UI 还是显示添加手环的
    val deviceId: String,
    val deviceName: String,
    var nickName: String = "",
    var status: Int = 1,
    var power:Int = 0
) : MultiItemEntity {
    override fun getItemType(): Int {
        return if (showType > 0) {
            // A positive showType picks the layout by id length: showType 1 with deviceId
            // "0123456789" gives 2, and a 12-character id gives 1. A showType of 0 or less passes
            // through unchanged.
            return if (deviceId.length == 10){
                2
            }else{
                1
            }
        } else {
            showType
        }
    }

    /**
     * Items with the same deviceId are equal even when status, power or nickname differ, which
     * matters wherever lists compare or look up items.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Device4gHeadItem

        if (deviceId != other.deviceId) return false

        return true
    }

    override fun hashCode(): Int {
        return deviceId.hashCode()
    }


}
