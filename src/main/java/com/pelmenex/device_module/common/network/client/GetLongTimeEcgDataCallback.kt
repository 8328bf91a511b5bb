/*
 * Stores a long-term ECG download, tagged with dataFrom, only when the return code is 0. It then
 * reports that code paired with the requested date, so the caller can tell which day finished.
 */
package com.pelmenex.device_module.common.network.client

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.data_link.network.ReturnDateCode
import com.pelmenex.device_module.common.network.data.resp.Cloud4gLongtimeEcgCode
import com.pelmenex.device_module.common.sql.sequtil.TbEcgUtil
import com.pelmenex.lib_common.network.CloudNetworkCallback

class GetLongTimeEcgDataCallback(private val dataFrom: String, private val netCallback: CloudNetworkCallback<ReturnDateCode>?, private val date: String) : CallbackWrapper<Cloud4gLongtimeEcgCode>() {
    override fun onSuccess(retCode4g: Cloud4gLongtimeEcgCode) {
        if (retCode4g.returnCode == 0) {
            val tb = TbEcgUtil()
            tb.saveLongtimeEcgToTb(dataFrom, retCode4g)
        }
        // The date comes from the constructor, not from the response. It is sent even when nothing
        // was stored.
        netCallback?.onSuccess(ReturnDateCode(retCode4g.returnCode, date))
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        netCallback?.onFail(e)
        AwLog.i("DevBirch", "长程心电--数据下载失败了0哦哦哦-->")
    }

}
