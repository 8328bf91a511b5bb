/*
 * Turns the cloud reply to a locate command for one device into a FindGpsBack, or a failure, for
 * the optional caller callback, and logs each outcome under the SportDev tag.
 */
package com.pelmenex.sport_module.net

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.data_link.network.CloudReturnCode
import com.pelmenex.lib_common.network.CloudNetworkCallback
import com.pelmenex.sport_module.net.response.FindGpsBack

class FindGpsCallback(
    private val netCallback: CloudNetworkCallback<FindGpsBack>?,
    private val device: String
) :
    CallbackWrapper<CloudReturnCode>() {
    /**
     * Success needs both returnCode 0 and data.isSuccess(), so a reply with returnCode 0 but
     * isSuccess false still reaches the caller as a "timeout" failure.
     */
    override fun onSuccess(data: CloudReturnCode) {
        if (data.returnCode == 0 && data.data.isSuccess()){
            netCallback?.onSuccess(FindGpsBack(device, 0))
            AwLog.i("SportDev", "定位指令指令发送成功: $device")
        }else{
            netCallback?.onFail(Throwable("timeout"))
            AwLog.e("SportDev", "定位指令指令发送失败timeout:$device ")
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        netCallback?.onFail(throwable)
        AwLog.e("SportDev", "定位指令指令发送失败onFail-->")
    }

}
