package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** Per-device values (firmware info, battery, settings JSON ...) kept under a key. */
class DeviceNewInfo : DataSupport() {
    var id: Long = 0
    var key: String? = null
    var sdk_type: Int = 0
    var save_time: Long = 0
    var data_from: String? = null
    var content: String? = null
}
