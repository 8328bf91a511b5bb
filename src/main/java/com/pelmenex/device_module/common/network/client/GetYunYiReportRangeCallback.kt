/*
 * Passes a report-range response unchanged to an optional caller callback. Errors first go through
 * the base CallbackWrapper handling and then onFail; a null callback drops the result.
 */
package com.pelmenex.device_module.common.network.client

import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.device_module.common.network.data.resp.YylReportRangeCode
import com.pelmenex.lib_common.network.CloudNetworkCallback

class GetYunYiReportRangeCallback(private val netCallback: CloudNetworkCallback<YylReportRangeCode>?) : CallbackWrapper<YylReportRangeCode>() {
    override fun onSuccess(retCode4g: YylReportRangeCode) {
        netCallback?.onSuccess(retCode4g)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        netCallback?.onFail(e)
    }
}
