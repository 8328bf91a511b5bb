/*
 * Holds a phone number, stored as JSON in the settings list.
 */
package com.pelmenex.device_module.device_setting.device_info

data class DevicePhone(val phone : String = "")
