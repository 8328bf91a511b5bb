/*
 * Defines the single entry point through which a mode-setting row refresher receives the adapter
 * view holder, the row's item and the device support config together.
 */
package com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.refresher

import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.BaseModeSettingItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem.ModeSettingItem

/**
 * 刷新器生产类
 *
 * @param helper Adapter ViewHolder
 * @param data 具体数据
 * @param supportConfig 设备照眼仪功能支持项
 */
interface IRefresher {
    fun accept(
        helper: BaseViewHolder,
        data: BaseModeSettingItem,
        supportConfig: ModeSettingItem.SupportConfig
    )
}
