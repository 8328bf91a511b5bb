/*
 * Carries one card's data for RealtimeOneGpsAdapter, where uiStatus selects the button state and
 * online gates progress updates.
 */
package com.pelmenex.sport_module.ui.gps4g.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelmenex.sport_module.R

/**
 * 卡片的item数据
 *@param deviceId 设备id
 */
class Realtime4gCardItem(
    val deviceId: String,
    val deviceName: String = "",
    val nickName: String = "",
    var gpsTime: String = "",

    /**
     * 紧急呼叫卡片的状态 0-显示还可以呼叫状态  1-获取位置中无法做其他操作 2-设备离线不能做操作
     */
    var uiStatus:Int = 0,
    var address: String = "",
    var sportStr: String = "",
    var online: Boolean,

    ) : MultiItemEntity {
    /**
     * Always 0, matching the only layout type the adapter registers.
     */
    override fun getItemType(): Int = 0
    var addressType = 0
    /**
     * The adapter resets this to 0 when the card is shown with uiStatus 2.
     */
    var progress = 0f
    /**
     * Drawn at the start of the card's time text.
     */
    var gpsTypeResId = R.mipmap.details_address
}
