/*
 * Relays each list reply to the optional caller callback without inspecting it; a null callback
 * drops both outcomes.
 */
package com.pelmenex.sport_module.net

import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.lib_common.network.CloudNetworkCallback
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianWZListCode

class YunyilianWZListCallback(private val netCallback: CloudNetworkCallback<YunyilianWZListCode>?) :
    CallbackWrapper<YunyilianWZListCode>() {
    override fun onSuccess(data: YunyilianWZListCode) {
        netCallback?.onSuccess(data)
    }

    /**
     * After the base wrapper's onError runs, the original throwable goes to the caller.
     */
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        netCallback?.onFail(throwable)
    }

}
