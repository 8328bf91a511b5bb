/*
 * Decides whether a device has a report and records the answer through saveDeviceYunUserId: "1"
 * when a report exists, an empty string otherwise. The response is then passed on unchanged.
 */
package com.pelmenex.device_module.common.network.client

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.data_link.seq.util.TbDeviceBindUtil
import com.pelmenex.data_link.sport_data.ReturnUpCode
import com.pelmenex.device_module.common.network.data.resp.YylReportRangeCode
import com.pelmenex.lib_common.network.CloudNetworkCallback

class GetYunYiReportCallback(private val deviceId: String, private val netCallback: CloudNetworkCallback<ReturnUpCode>?) : CallbackWrapper<ReturnUpCode>() {
    override fun onSuccess(retCode4g: ReturnUpCode) {
        AwLog.e("DevBirch", "下载4g设备信息成功哦-->")
        var haveReport = false

        // The safe cast gives null for responses that are not YylReportRangeCode, which leaves
        // haveReport false.
        val yyResult = retCode4g as? YylReportRangeCode
        if (retCode4g.returnCode == 0 && yyResult != null) {
            // A report exists if any item has a detail that is neither blank, "{}" nor "null"
            haveReport = yyResult.data?.any { item ->
                listOf(item.wuZangDetail, item.wuQiDetail, item.tiZhiDetail).any {
                    // For example, an item whose details are " {} ", "NULL" and "" counts as no
                    // report. A null data list also gives false.
                    it.isNotBlank() && it.trim() != "{}" && !it.equals("null", true)
                }
            } ?: false
        }
        // The flag is written on every success, so a non-zero return code clears it to empty.
        val tbDev = TbDeviceBindUtil()
        tbDev.saveDeviceYunUserId(deviceId, if (haveReport) "1" else "")
        netCallback?.onSuccess(retCode4g)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        netCallback?.onFail(e)
        AwLog.e("DevBirch", "下载4g设备信息失败了哦-->")
    }
}
