package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** How far one day's data of one type has been synced from the 4G cloud. */
class TB_Cloud_Data_Status : DataSupport() {
    var id: Long = 0
    var uid: Long = 0
    var imei: String? = null
    var data_from: String? = null
    var type: String? = null
    var code_date: String? = null
    var date_time: Long = 0
    var seq: Int = 0
    var old_seq: Int = 0
    var sync_seq: Int = 0
    var data_number: Int = 0
    var status: Int = 0
    var down_time: Long = 0
}
