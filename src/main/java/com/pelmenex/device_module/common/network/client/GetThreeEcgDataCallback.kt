/*
 * Reports a three-lead ECG download by sending its return code, paired with the requested date, to
 * the optional callback. Unlike the long-term ECG handler, it stores nothing.
 */
package com.pelmenex.device_module.common.network.client

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.data_link.network.ReturnDateCode
import com.pelmenex.device_module.common.network.data.resp.Cloud4gThreeEcgCode
import com.pelmenex.lib_common.network.CloudNetworkCallback

class GetThreeEcgDataCallback(private val netCallback: CloudNetworkCallback<ReturnDateCode>?, private val date: String) : CallbackWrapper<Cloud4gThreeEcgCode>() {
    override fun onSuccess(retCode4g: Cloud4gThreeEcgCode) {
        AwLog.i("DevBirch", "长程心电三导联--数据下载成功了噢噢噢噢")
        val returnCode = retCode4g.returnCode
        // Non-zero codes also arrive through onSuccess, so the caller must check the code.
        netCallback?.onSuccess(ReturnDateCode(retCode4g.returnCode, date))
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        netCallback?.onFail(e)
        AwLog.i("DevBirch", "长程心电三导联--数据下载失败了0哦哦哦-->")
    }
}
