package com.pelmenex.device_module.common.network.data.req

/** Records which firmware file a user's device (by MAC) is being upgraded with. */
class Upgrade {
    var uid: Long = 0
    var mac: String? = null
    var url: String? = null
    var model: String? = null
}
