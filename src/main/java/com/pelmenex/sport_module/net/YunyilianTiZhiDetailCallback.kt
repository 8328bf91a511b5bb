/*
 * Passes a detail reply, or a request error, straight through to the optional caller callback;
 * when that callback is null, both are dropped.
 */
package com.pelmenex.sport_module.net

import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.lib_common.network.CloudNetworkCallback
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianTiZhiDetailCode

class YunyilianTiZhiDetailCallback(private val netCallback: CloudNetworkCallback<YunyilianTiZhiDetailCode>?) :
    CallbackWrapper<YunyilianTiZhiDetailCode>() {
    override fun onSuccess(data: YunyilianTiZhiDetailCode) {
        netCallback?.onSuccess(data)
    }

    /**
     * The base class handling runs first, and then the caller gets the original throwable.
     */
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        netCallback?.onFail(throwable)
    }

}
