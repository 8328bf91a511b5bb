/*
 * A namespace holding the status enum that is passed when setting items are fetched.
 */
package com.pelmenex.device_module.device_setting.fragment.repository

object DeviceSetting {

    enum class DeviceSettingStatus {
        ADD, EDIT, CHANGE
    }
}
