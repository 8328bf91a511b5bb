package com.pelmenex.device_module.common.network.data.resp

/** A Bluetooth device's settings (JSON) kept on the service for a user and model. */
class DeviceSettingRemote {
    var uid: Long = 0
    var model: String? = null
    var setting: List<Any>? = null
}
