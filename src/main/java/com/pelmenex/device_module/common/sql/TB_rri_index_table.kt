package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** Which RR-interval records of a day have been synced (seq range). */
class TB_rri_index_table : DataSupport() {
    var id: Long = 0
    var uid: Long = 0
    var dataFrom: String? = null
    var data_ymd: String? = null
    var date: String? = null
    var start_seq: Int = 0
    var end_seq: Int = 0
    var syncType: Int = 0
}
