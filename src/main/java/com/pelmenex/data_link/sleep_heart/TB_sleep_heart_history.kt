/*
 * LitePal table row for one sleep heart-rate record, keyed by uid and calendar day, with start and
 * end times, device name, heart readings and timestamps stored as strings, and bpm summaries.
 */
package com.pelmenex.data_link.sleep_heart

import org.litepal.crud.DataSupport

/**
 * Sleep heart
 */
class TB_sleep_heart_history : DataSupport() {
    var uid: Long? = null
    var year: Int? = null
    var month: Int? = null
    var day: Int? = null
    var start_time: Long? = null
    var end_time: Long? = null
    var device_name: String? = null
    var hearts: String? = null
    var timestamps: String? = null
    var min_bpm: Int? = null
    var max_bpm: Int? = null
    var avg_bpm: Int? = null
    var resting_bpm: Int? = null
    var basis_bpm: Int? = null

}
