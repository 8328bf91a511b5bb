package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** Base info (JSON) of a protobuf earphone, by user and device. */
class PbEarphoneBaseInfo : DataSupport() {
    var id: Long = 0
    var uid: Long = 0
    var data_form: String? = null
    var key: String? = null
    var content: String? = null
}
