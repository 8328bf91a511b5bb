package com.pelmenex.device_module.common.network.data.req

/** Tells the service which watch face a user installed. */
class DialInstallSend {
    var dial_id: Int = 0
    var dial_name: String? = null
    var uid: Long = 0
    var ts: Long = 0
}
