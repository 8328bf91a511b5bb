/*
 * A LitePal row for one RR-interval record, placed by uid, data_from, date, seq and an Int
 * timeStamp. The samples are stored as a raw string.
 */
package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** RR-interval samples of one record. */
class TB_rri_data : DataSupport() {
    var id: Long = 0
    var uid: Long = 0
    var data_from: String? = null
    var date: String? = null
    var seq: Int = 0
    var timeStamp: Int = 0
    var rawData: String? = null
}
