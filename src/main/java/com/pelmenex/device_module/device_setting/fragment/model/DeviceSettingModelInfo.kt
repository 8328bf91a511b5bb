package com.pelmenex.device_module.device_setting.fragment.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/** The settings rows block of the settings list. */
class DeviceSettingModelInfo(val deviceSettingModelDataInfoList: MutableList<DeviceSettingModelDataInfo> = mutableListOf()) : MultiItemEntity {
    override fun getItemType(): Int = 2
}
