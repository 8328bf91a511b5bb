package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** A raw 0x64 record (ECG) of a protobuf band. */
class TB_64_data : DataSupport() {
    var id: Long = 0
    var uid: Long = 0
    var data_from: String? = null
    var seq: Int = 0
    var ecg: String? = null
}
