package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** Base info (JSON) of a protobuf band, by user and device. */
class PbBaseInfo : DataSupport() {
    var id: Long = 0
    var uid: Long = 0
    var data_form: String? = null
    var key: String? = null
    var content: String? = null
    var isUploadSn: Int = 0
}
