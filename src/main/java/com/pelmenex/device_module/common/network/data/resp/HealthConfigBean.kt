package com.pelmenex.device_module.common.network.data.resp

/** Which health cards each device model offers (1 shown, 0 not). */
class HealthConfigBean {
    var retCode: Int = 0
    var data: List<DataBean>? = null

    class DataBean @JvmOverloads constructor(
        val deviceModel: String?, val hr: Int, val br: Int, val hrv: Int, val mood: Int, val pressure: Int,
        val bodyfat: Int, val meditation: Int, val ecg: Int, val af: Int, val spo2: Int, val bp: Int, val apg: Int = 0
    )
}
