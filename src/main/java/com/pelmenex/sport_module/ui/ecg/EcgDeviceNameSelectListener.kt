/*
 * Handles a picked device name: logs it, and only if it differs from the activity's mDeviceName,
 * stores it and calls changeDateUi(0).
 */
package com.pelmenex.sport_module.ui.ecg

import com.pelmenex.awlog.AwLog

class EcgDeviceNameSelectListener(val activity: EcgShowActivity) : (String) -> Unit {
    override fun invoke(that: String) {
        AwLog.i(
            "EcgDev",
            "ecg点击的返回的哦是>- $that"
        )
        if (that != activity.mDeviceName) {
            activity.mDeviceName = that
            activity.changeDateUi(0)
        }
    }
}
