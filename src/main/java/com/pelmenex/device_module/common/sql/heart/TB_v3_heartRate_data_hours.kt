/*
 * A LitePal row for one hour of heart-rate values. The values are stored as JSON text in
 * detail_data and placed by year, month, day, hours and record_date.
 */
package com.pelmenex.device_module.common.sql.heart

import org.litepal.crud.DataSupport

/** An hour of heart-rate values (JSON). */
class TB_v3_heartRate_data_hours : DataSupport() {
    var id: Long = 0
    var uid: Long = 0
    var data_from: String? = null
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    var hours: Int = 0
    var record_date: Long = 0
    var detail_data: String? = null
    var _uploaded: Int = 0
}
