/*
 * Relays a list reply unchecked to the optional caller callback; nothing is forwarded when that
 * callback is null.
 */
package com.pelmenex.sport_module.net

import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.lib_common.network.CloudNetworkCallback
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianTiZhiListCode

class YunyilianTiZhiListCallback(private val netCallback: CloudNetworkCallback<YunyilianTiZhiListCode>?) :
    CallbackWrapper<YunyilianTiZhiListCode>() {
    override fun onSuccess(data: YunyilianTiZhiListCode) {
        netCallback?.onSuccess(data)
    }

    /**
     * The base wrapper's onError runs before the same throwable is passed on to the caller.
     */
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        netCallback?.onFail(throwable)
    }

}
