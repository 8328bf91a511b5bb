/*
 * Saves the device's online state through DeviceBaseUtil and reports it to the caller. Both
 * branches report through onSuccess, so only thrown errors reach onFail.
 */
package com.pelmenex.device_module.common.network.client

import com.google.gson.JsonSyntaxException
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.data_link.network.DeviceOnlineCode
import com.pelmenex.device_module.common.utils.DeviceBaseUtil
import com.pelmenex.lib_common.network.CloudNetworkCallback

class GetDeviceOnlineCallback(private val netCallback: CloudNetworkCallback<Int>?) : CallbackWrapper<DeviceOnlineCode>() {
    override fun onSuccess(retCode4g: DeviceOnlineCode) {
        // If the code is 0, the status from data is saved and returned. Otherwise the non-zero
        // return code is saved and reported in place of a status, so code 3 arrives as 3 through
        // the same path.
        if (retCode4g.returnCode == 0) {
            DeviceBaseUtil.save4gDeviceOnline(retCode4g.data.status)
            netCallback?.onSuccess(retCode4g.data.status)
        } else {
            DeviceBaseUtil.save4gDeviceOnline(retCode4g.returnCode)
            netCallback?.onSuccess(retCode4g.returnCode)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        netCallback?.onFail(e)
        e.printStackTrace()
        AwLog.i("DevAlder", "设备在线状态-->获取失败: ${e is JsonSyntaxException}")

    }
}
