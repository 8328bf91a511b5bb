/*
 * Hands a detail reply, or the request error, unchanged to the optional caller callback; a null
 * callback drops both.
 */
package com.pelmenex.sport_module.net

import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.lib_common.network.CloudNetworkCallback
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianWZDetailCode

class YunyilianWZDetailCallback(private val netCallback: CloudNetworkCallback<YunyilianWZDetailCode>?) :
    CallbackWrapper<YunyilianWZDetailCode>() {
    override fun onSuccess(data: YunyilianWZDetailCode) {
        netCallback?.onSuccess(data)
    }

    /**
     * The base wrapper handles the error first, and then the caller receives the same throwable.
     */
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        netCallback?.onFail(throwable)
    }

}
