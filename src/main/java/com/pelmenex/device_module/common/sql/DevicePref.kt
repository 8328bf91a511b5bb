package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** A device's settings as uploaded: uid is the user (uid_type 0) or the 4G IMEI (uid_type 1). */
class DevicePref : DataSupport() {
    var id: Long = 0
    var uid: String? = null
    var uid_type: Int = 0
    var model: String? = null
    var setting: String? = null
}
