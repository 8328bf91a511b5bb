/*
 * Stores a chosen device name and reloads data for the current date, even when the name is
 * unchanged.
 */
package com.pelmenex.sport_module.ui.spo2

class Spo2DeviceNameListener(val activity:Spo2Activity) : (String) -> Unit{
    override fun invoke(that: String) {
        activity.mDeviceName = that
        activity.presenter.initData(activity.mDateUtil.syyyyMMddDate,activity.mDeviceName)

    }
}
