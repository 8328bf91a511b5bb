/*
 * Passes a detail reply through unchanged to the optional caller callback; request errors pass
 * through the same way, and a null callback drops both.
 */
package com.pelmenex.sport_module.net

import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.lib_common.network.CloudNetworkCallback
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianWuQiDetailCode

class YunyilianWuQiDetailCallback(private val netCallback: CloudNetworkCallback<YunyilianWuQiDetailCode>?) :
    CallbackWrapper<YunyilianWuQiDetailCode>() {
    override fun onSuccess(data: YunyilianWuQiDetailCode) {
        netCallback?.onSuccess(data)
    }

    /**
     * The base handling runs first, and then the caller gets the original throwable.
     */
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        netCallback?.onFail(throwable)
    }

}
