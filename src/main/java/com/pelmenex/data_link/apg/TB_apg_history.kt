package com.pelmenex.data_link.apg

import org.litepal.crud.DataSupport

/**
 * One APG (pulse wave) result of a user; time_stamp in Unix seconds, date "yyyy-MM-dd HH:mm:ss",
 * level the server's value ("-1": no result yet), points the curve as comma-separated values.
 */
class TB_apg_history : DataSupport() {
    var uid: Long = 0
    var time_stamp: Long = 0
    var date: String? = null
    var device_name: String? = null
    var level: String? = null
    var bpm: Int = 0
    var vascular_age: Int = 0
    var points: String = ""
}
