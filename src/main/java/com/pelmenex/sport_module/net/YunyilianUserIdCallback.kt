/*
 * Forwards any user id reply to the optional caller callback without testing a code field.
 */
package com.pelmenex.sport_module.net

import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.lib_common.network.CloudNetworkCallback
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianUserIdCode

class YunyilianUserIdCallback(private val netCallback: CloudNetworkCallback<YunyilianUserIdCode>?) :
    CallbackWrapper<YunyilianUserIdCode>() {
    override fun onSuccess(data: YunyilianUserIdCode) {
        netCallback?.onSuccess(data)
    }

    /**
     * Errors reach the caller only as a fixed message with code -1, the same message text that the
     * login callback sends.
     */
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        netCallback?.onFail(Throwable("get yunyilianToken error- (-1)"))
    }

}
