package com.pelmenex.device_module.common.sql.blood_oxygen

import org.litepal.crud.DataSupport

/** An hour of blood-oxygen values (JSON). */
class TableBloodOxygen : DataSupport() {
    var id: Long = 0
    var uid: Long = 0
    var dataFrom: String? = null
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    var hour: Int = 0
    var detailData: String? = null
    /** Start of the row's hour, Unix seconds. */
    var unitTime: Long = 0
}
