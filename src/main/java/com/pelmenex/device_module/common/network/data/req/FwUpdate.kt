package com.pelmenex.device_module.common.network.data.req

/** Asks the device service whether newer firmware exists for a device. */
class FwUpdate {
    var app: Int = 0
    var platform: String? = null
    var app_version: Int = 0
    var device_model: String? = null
    var device_type: Int = 0
    var app_platform: Int = 0
    var module: Int = 0
    var skip: Int = 0
    var fw_version: String? = null
}
