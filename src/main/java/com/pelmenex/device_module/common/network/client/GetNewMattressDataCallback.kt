/*
 * Relays a mattress data response unchanged to an optional caller callback, with no return-code
 * check. On error, the base handling runs before onFail.
 */
package com.pelmenex.device_module.common.network.client

import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.device_module.common.network.data.resp.MattressDataCode
import com.pelmenex.lib_common.network.CloudNetworkCallback

class GetNewMattressDataCallback(private val netCallback: CloudNetworkCallback<MattressDataCode>?) : CallbackWrapper<MattressDataCode>() {
    override fun onSuccess(retCode4g: MattressDataCode) {
        netCallback?.onSuccess(retCode4g)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        netCallback?.onFail(e)
    }
}
