package com.pelmenex.device_module.device_setting.fragment.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/** The dial row of the settings list: the watch faces shown in its horizontal list. */
class DeviceSettingDialInfo(val list: MutableList<DeviceSettingDialDataInfo> = mutableListOf()) : MultiItemEntity {
    override fun getItemType(): Int = 0
}
