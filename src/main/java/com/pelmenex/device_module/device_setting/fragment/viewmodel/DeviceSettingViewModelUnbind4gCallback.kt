/*
 * Handles the server reply to unbinding a 4G device from the uid. On success it logs, sets up_time
 * to 1 on the last settings row whose data_from matches the cached device, and posts a
 * G4DeviceEvent with second argument 1. On failure it posts that event with 0 when the network is
 * available or 2 when it is not, then logs and prints the error.
 */
package com.pelmenex.device_module.device_setting.fragment.viewmodel

import com.blankj.utilcode.util.NetworkUtils
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.sport_data.ReturnUpCode
import com.pelmenex.device_module.common.network.callback.MyCallback
import com.pelmenex.device_module.common.sql.TB_DeviceSettings
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.g4.bean.G4DeviceEvent

import org.greenrobot.eventbus.EventBus
import org.litepal.crud.DataSupport

class DeviceSettingViewModelUnbind4gCallback : MyCallback<ReturnUpCode> {
    override fun onSuccess(t: ReturnUpCode) {
        AwLog.i(
            "ZhangSan",
            "4g设备和uid解除绑定成功了--> "
        )
        val settings = DataSupport.where("data_from=?", ContextUtil.getMyCacheDevice())
            .findLast(TB_DeviceSettings::class.java)
        // When no row matches, the table stays untouched but the success event is still posted.
        if (settings != null) {
            settings.up_time = 1
            settings.update(settings.id)
        }
        EventBus.getDefault().post(
            G4DeviceEvent(
                1,
                1
            )
        )
    }

    override fun onFail(e: Throwable?) {
        if (NetworkUtils.isAvailable()) {
            EventBus.getDefault().post(
                G4DeviceEvent(
                    1,
                    0
                )
            )
        } else {
            EventBus.getDefault().post(
                G4DeviceEvent(
                    1,
                    2
                )
            )
        }
        AwLog.e(
            "ZhangSan",
            "4g设备和uid解除绑定失败了--> "
        )
        e?.printStackTrace()
    }
}
