/*
 * Forwards a Cloud4gBaseCode response to the caller unchanged, without checking its return code.
 * On error it runs the base CallbackWrapper handling first, then calls onFail and logs.
 */
package com.pelmenex.device_module.common.network.client

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.device_module.common.network.data.resp.Cloud4gBaseCode
import com.pelmenex.lib_common.network.CloudNetworkCallback

class DownOneTyeDayDataCallback(private val netCallback: CloudNetworkCallback<Cloud4gBaseCode>) : CallbackWrapper<Cloud4gBaseCode>() {
    override fun onSuccess(retCode4g: Cloud4gBaseCode) {
        netCallback.onSuccess(retCode4g)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        netCallback.onFail(e)
        AwLog.i("DevAlder", "61数据下载失败了0哦哦哦-->")
    }
}
