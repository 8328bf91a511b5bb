package com.pelmenex.device_module.common.sql.heart

import org.litepal.crud.DataSupport

/** A day on which heart-rate data was stored. */
class TB_HeartDataStatus : DataSupport() {
    var id: Long = 0
    var uid: Long = 0
    var data_from: String? = null
    var date: String? = null
    var unix_time: Long = 0
}
