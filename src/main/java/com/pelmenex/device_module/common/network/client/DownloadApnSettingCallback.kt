/*
 * Turns an APN settings response into success or failure for the caller. Only return code 0 counts
 * as success; any other code, and any transport error, reaches netCallback.onFail.
 */
package com.pelmenex.device_module.common.network.client

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.device_module.device_setting.apn.bean.ApnSettingResponse
import com.pelmenex.lib_common.network.CloudNetworkCallback

/**
 * 下载APN配置信息网络请求的结果
 */
class DownloadApnSettingCallback(private val netCallback: CloudNetworkCallback<ApnSettingResponse>) : CallbackWrapper<ApnSettingResponse>() {

    override fun onSuccess(response: ApnSettingResponse) {
        if (response.returnCode == 0) {
            netCallback.onSuccess(response)
        } else {
            // The failing code is kept at the end of the Throwable message, so code 5 gives a
            // message ending in "：5".
            netCallback.onFail(Throwable("下载APN配置信息失败：${response.returnCode}"))
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        netCallback.onFail(e)
        AwLog.i("DevAlder", "下载APN配置信息失败：${e.message}")
    }
}
