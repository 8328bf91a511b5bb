/*
 * Forwards a list reply unchecked to the optional caller callback, and request errors likewise; a
 * null callback drops both.
 */
package com.pelmenex.sport_module.net

import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.lib_common.network.CloudNetworkCallback
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianWuQiListCode

class YunyilianWuQiListCallback(private val netCallback: CloudNetworkCallback<YunyilianWuQiListCode>?) :
    CallbackWrapper<YunyilianWuQiListCode>() {
    override fun onSuccess(data: YunyilianWuQiListCode) {
        netCallback?.onSuccess(data)
    }

    /**
     * The base wrapper's onError runs before the caller receives this throwable.
     */
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        netCallback?.onFail(throwable)
    }

}
