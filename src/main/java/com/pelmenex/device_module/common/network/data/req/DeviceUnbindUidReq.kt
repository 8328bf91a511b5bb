package com.pelmenex.device_module.common.network.data.req

/** Unbinds a 4G device from a user. */
class DeviceUnbindUidReq {
    var device_id: String? = null
    var uid: Long = 0
}
