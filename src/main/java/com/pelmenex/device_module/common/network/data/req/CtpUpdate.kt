package com.pelmenex.device_module.common.network.data.req

/** Asks the device service whether a newer touch-panel (CTP) firmware exists. */
class CtpUpdate {
    var app: Int = 0
    var app_version: Int = 0
    var device_model: String? = null
    var app_platform: Int = 0
    var fw_version: String? = null
}
