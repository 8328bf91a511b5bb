package com.pelmenex.device_module.device_setting.fragment.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/** The shortcut row of the settings list: a grid of shortcut entries. */
class DeviceSettingShortcutInfo(var shortcutDataInfo: MutableList<DeviceSettingShortcutDataInfo> = mutableListOf()) : MultiItemEntity {
    override fun getItemType(): Int = 1
}
