/*
 * Declares the callback the device info screen receives and the upload its presenter provides.
 */
package com.pelmenex.device_module.device_setting.device_info

class DeviceInfoContract {
    interface DeviceInfoView{
        fun netInfoCallback(isOk:Boolean,version :String)
    }
    interface DeviceInfoPresenter{
        fun updateDataToService()
    }
}
