package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** A workout or an hour of walking: its time span, calories and details (JSON). */
class TB_v3_sport_data : DataSupport() {
    var id: Long = 0
    var uid: Long = 0
    var data_from: String? = null
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    var sport_type: Int = 0
    var start_time: Int = 0
    var end_time: Int = 0
    var start_uxtime: Long = 0
    var end_uxtime: Long = 0
    var calorie: Float = 0f
    var detail_data: String? = null
}
