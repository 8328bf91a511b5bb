/*
 * Passes a downloaded device-info response straight to an optional caller callback without
 * checking its return code. On error it runs the base handling, calls onFail and logs; if the
 * callback is null, only the log remains.
 */
package com.pelmenex.device_module.common.network.client

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.data_link.network.CloudDeviceInfoCode
import com.pelmenex.lib_common.network.CloudNetworkCallback

class GetCloudDeviceInfoCallback(private val netCallback: CloudNetworkCallback<CloudDeviceInfoCode>?) : CallbackWrapper<CloudDeviceInfoCode>() {
    override fun onSuccess(retCode4g: CloudDeviceInfoCode) {
        AwLog.e("DevBirch", "下载4g设备信息成功哦-->")
        netCallback?.onSuccess(retCode4g)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        netCallback?.onFail(e)
        AwLog.e("DevBirch", "下载4g设备信息失败了哦-->")
    }
}
