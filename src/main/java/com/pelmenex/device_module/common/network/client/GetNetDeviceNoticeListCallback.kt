/*
 * Handles a notice-list download for deviceId in one of two modes, chosen by needNew. Check mode
 * only asks TB4gNoticeUtil whether the list holds new notices. Otherwise the list is saved to the
 * local table and the return code is reported.
 */
package com.pelmenex.device_module.common.network.client

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.data_link.network.CloudNoticeCode
import com.pelmenex.data_link.sport_data.ReturnUpCode as ReturnCode
import com.pelmenex.data_link.seq.util.TB4gNoticeUtil
import com.pelmenex.lib_common.network.CloudNetworkCallback

class GetNetDeviceNoticeListCallback(private val needNew: Boolean, private val deviceId: String, private val netCallback: CloudNetworkCallback<ReturnCode>?) : CallbackWrapper<CloudNoticeCode>() {
    override fun onSuccess(retCode4g: CloudNoticeCode) {
        if (retCode4g.returnCode == 0) {
            val tb = TB4gNoticeUtil()
            // Check mode saves nothing. The caller gets 1 if a new notice is found and 0 if not,
            // so a 0 here means "no new notice", not a return code.
            if (needNew) {
                netCallback?.onSuccess(ReturnCode(if (tb.hasNewNotice(deviceId, retCode4g)) 1 else 0))
            } else {
                tb.saveNetNoticeToTb(deviceId, retCode4g)
                netCallback?.onSuccess(ReturnCode(retCode4g.returnCode))
            }
        } else {
            netCallback?.onSuccess(ReturnCode(retCode4g.returnCode))
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        netCallback?.onFail(e)
        AwLog.e("DevBirch", "获取手表通知列表下载失败了0哦哦哦-->")
    }
}
