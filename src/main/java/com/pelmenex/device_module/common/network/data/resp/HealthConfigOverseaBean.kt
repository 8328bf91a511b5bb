/*
 * Gson fills this from the overseas health-config answer. retCode accepts either key name, and
 * each model carries the same card flags as HealthConfigBean's DataBean.
 */
package com.pelmenex.device_module.common.network.data.resp

import com.google.gson.annotations.SerializedName

/** The health cards of each device model, as the overseas service gives them. */
class HealthConfigOverseaBean {
    @SerializedName(value = "retCode", alternate = ["ReturnCode"])
    var retCode: Int = 0
    var data: Data? = null

    class Data {
        /**
         * This stays an empty list when the answer's data has no configs field.
         */
        var configs: List<OverseaConfigBean> = emptyList()
    }

    class OverseaConfigBean {
        var deviceModel: String? = null
        var hr: Int = 0
        var br: Int = 0
        var hrv: Int = 0
        var mood: Int = 0
        var pressure: Int = 0
        var bodyfat: Int = 0
        var meditation: Int = 0
        var ecg: Int = 0
        var af: Int = 0
        var spo2: Int = 0
        var bp: Int = 0
        var apg: Int = 0
    }
}
