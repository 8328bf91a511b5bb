/*
 * Callback for a ReturnUpCode request that only logs: an info line on success, an error line on
 * failure; the result and exception are unused.
 */
package com.pelmenex.device_module.device_setting.newdial.contact

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.sport_data.ReturnUpCode
import com.pelmenex.device_module.common.network.callback.MyCallback

class UploadDialInstallCallback internal constructor() : MyCallback<ReturnUpCode> {
    override fun onSuccess(t: ReturnUpCode) {
        AwLog.i("WangXiaoMing", "统计次数增加了哦0--->")
    }

    override fun onFail(e: Throwable) {
        AwLog.e("WangXiaoMing", "统计次数增加失败了--->")
    }
}
