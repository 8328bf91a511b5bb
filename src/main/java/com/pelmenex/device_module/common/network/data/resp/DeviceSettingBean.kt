package com.pelmenex.device_module.common.network.data.resp

/** One setting a device model supports: its type and its value (number or text). */
class DeviceSettingBean {
    var type: Int = 0
    var valueInt: Int = 0
    var valueStr: String? = null
}
