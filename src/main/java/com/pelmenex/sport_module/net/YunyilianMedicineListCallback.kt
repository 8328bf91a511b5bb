/*
 * Forwards every decoded medicine list reply to the optional caller callback without checking it,
 * after logging its count at error level.
 */
package com.pelmenex.sport_module.net

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.network.CallbackWrapper
import com.pelmenex.lib_common.network.CloudNetworkCallback
import com.pelmenex.sport_module.net.response.yunlilian.YunyilianMedicineListCode

class YunyilianMedicineListCallback(private val netCallback: CloudNetworkCallback<YunyilianMedicineListCode>?) :
    CallbackWrapper<YunyilianMedicineListCode>() {
    override fun onSuccess(data: YunyilianMedicineListCode) {
        AwLog.e("SportDev", "获取到了一些内容呢: ${data.count}")
        netCallback?.onSuccess(data)
    }

    /**
     * Request errors reach the caller only as a fixed message with code -1, not as the original
     * throwable.
     */
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        netCallback?.onFail(Throwable("get yunyilianList error- (-1)"))
    }

}
