/*
 * A LitePal row for one night's sleep. start_time and end_time are Longs, the deep, light and
 * eye-move times are Ints, and there is a score. sleep_segment and breathe are strings, and
 * from_type and up_type are codes.
 */
package com.pelmenex.device_module.common.sql.sleep

import org.litepal.crud.DataSupport

/** A night's sleep: its span, stages, score and segments (JSON). */
class TB_SLEEP_Final_DATA : DataSupport() {
    var id: Long = 0
    var uid: Long = 0
    var data_from: String? = null
    var date: String? = null
    var year: Int = 0
    var month: Int = 0
    var start_time: Long = 0
    var end_time: Long = 0
    var deepSleepTime: Int = 0
    var lightSleepTime: Int = 0
    var eye_move_time: Int = 0
    var score: Int = 0
    var sleep_segment: String? = null
    var breathe: String? = null
    var from_type: Int = 0
    var up_type: Int = 0
}
