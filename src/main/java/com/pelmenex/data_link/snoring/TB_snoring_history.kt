/*
 * LitePal table row for one snoring record, keyed by uid and calendar day; SpO2 readings and their
 * timestamps are stored as strings.
 */
package com.pelmenex.data_link.snoring

import org.litepal.crud.DataSupport

class TB_snoring_history : DataSupport() {

    var uid: Long?=null
    var year: Int?=null
    var month: Int?=null
    var day: Int?=null
    var start_time: Long?=null
    var end_time: Long?=null
    var device_name: String?=null
    var snoring: Int?=null
    var spo2s: String?=null
    var timestamps: String?=null
    var avg_spo2: Int?=null

}
