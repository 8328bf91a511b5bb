/*
 * Holds a band's name, snCode, battery value and type, all mutable with empty or zero defaults.
 */
package com.pelmenex.device_module.device_setting.fragment.model

data class DeviceSettingBandInfo(
        var bandName: String = "",
        var snCode: String = "",
        var batteryValue: Int = 0,
        var bandType: Int = 0
)
