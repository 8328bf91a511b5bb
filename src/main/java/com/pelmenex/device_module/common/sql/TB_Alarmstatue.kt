package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** An alarm set on the device. */
class TB_Alarmstatue : DataSupport() {
    var id: Long = 0
    var UID: Long = 0
    var data_from: String? = null
    var content: String? = null
}
