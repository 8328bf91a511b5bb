package com.pelmenex.device_module.device_setting.fragment.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/** The notification-access prompt at the top of the settings list. */
class DeviceSettingNotificationInfo : MultiItemEntity {
    override fun getItemType(): Int = 3
}
