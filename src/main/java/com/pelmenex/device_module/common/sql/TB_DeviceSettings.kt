package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** The settings a device model supports (JSON list of DeviceSettingBean) and its firmware facts. */
class TB_DeviceSettings : DataSupport() {
    var id: Long = 0
    var uid: Long = 0
    var data_from: String? = null
    var model: String? = null
    var setting: String? = null
    var model_dfu: String? = null
    var suffix: String? = null
    var platform: Int = 0
    var up_time: Int = 0
}
