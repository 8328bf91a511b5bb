/*
 * Takes a chosen device name and, only when it differs from the activity's current name, stores it
 * and calls updateHeart.
 */
package com.pelmenex.sport_module.ui.heart

import com.pelmenex.awlog.AwLog

class HeartDeviceNameListener(val activity:HeartActivityV2) : (String) -> Unit {
    override fun invoke(that: String) {
        AwLog.i("DemoUser","心率点击的返回的哦是>- "+that)
        if (that != activity.mDeviceName){
            activity.mDeviceName = that
            activity.updateHeart()
        }

    }


}
