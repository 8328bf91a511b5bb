package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** A workout's heart rate: minutes per heart-rate zone and the per-minute heart rate, steps and metres (JSON). */
class TB_v3_sport_heart : DataSupport() {
    var id: Long = 0
    var uid: Long = 0
    var data_from: String? = null
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    var start_time: Long = 0
    var end_time: Long = 0
    var sport_type: Int = 0
    var age: Int = 0
    var zones: String? = null
    var heart: String? = null
    var steps: String? = null
    var distances: String? = null
    var _uploaded: Int = 0
}
