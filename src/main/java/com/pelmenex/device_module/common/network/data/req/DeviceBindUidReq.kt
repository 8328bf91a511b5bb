package com.pelmenex.device_module.common.network.data.req

/** Binds a 4G device to a user. */
class DeviceBindUidReq {
    var device_id: String? = null
    var device_name: String? = null
    var model: String? = null
    var uid: Long = 0
    var version: String? = null
}
