/*
 * Checks a login reply before handing it to the optional caller callback, which receives either
 * the reply itself or a Throwable whose message ends with a code.
 */
package com.pelmenex.sport_module.net

import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.lib_common.network.CloudNetworkCallback
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianLoginCode

class YunyilianLoginCallback(private val netCallback: CloudNetworkCallback<YunyilianLoginCode>?) :
    CallbackWrapper<YunyilianLoginCode>() {
    override fun onSuccess(data: YunyilianLoginCode) {
        // A reply with code 0 but null data still fails, and its message carries code 0.
        if (data.code == 0 && data.data != null){
            netCallback?.onSuccess(data)
        }else{
            netCallback?.onFail(Throwable("get yunyilianToken error- ${data.code}"))
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        // The original throwable is not passed on, so the caller sees code -1.
        netCallback?.onFail(Throwable("get yunyilianToken error- (-1)"))
    }

}
