/*
 * Handles the latest-GPS download. When the return code is 0, the location in data is stored
 * through TbRealtimeLocationUtil. The caller then receives only the return code, never the
 * location itself.
 */
package com.pelmenex.device_module.common.network.client

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.data_link.network.Realtime4gLastGpsCode
import com.pelmenex.data_link.seq.util.TbRealtimeLocationUtil
import com.pelmenex.lib_common.network.CloudNetworkCallback

class Download4gLastGpsDataCallback(private val netCallback: CloudNetworkCallback<Int>?) : CallbackWrapper<Realtime4gLastGpsCode>() {
    override fun onSuccess(retCode4g: Realtime4gLastGpsCode) {
        AwLog.i("DevAlder", "realtime gps数据下载成功了噢噢噢噢")
        // A non-zero code skips storage but is still sent through onSuccess, so the caller must
        // check the value. A null netCallback means the data is stored with nobody notified.
        if (retCode4g.returnCode == 0) {
            val tb = TbRealtimeLocationUtil()
            tb.saveOneLocationToTb(retCode4g.data)
        }
        netCallback?.onSuccess(retCode4g.returnCode)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        netCallback?.onFail(e)
        AwLog.i("DevAlder", "realtime gps数据下载失败了0哦哦哦-->")
    }
}
