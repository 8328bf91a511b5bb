/*
 * A LitePal row for one blood-oxygen measurement. Its time is held as year-to-second fields, as
 * timeStamp and as a date string. The samples and credibility are kept as strings.
 */
package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** Blood-oxygen samples of one measurement. */
class TB_spo2_data : DataSupport() {
    var id: Long = 0
    var uid: Long = 0
    var data_from: String = ""
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    var hour: Int = 0
    var minute: Int = 0
    var second: Int = 0
    var date: String? = null
    var timeStamp: Long = 0
    var rawData: String? = null
    var credibility: String? = null
}
