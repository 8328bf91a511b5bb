/*
 * A LitePal row for one day's step total, with distance and calories as Floats, found by uid,
 * data_from and date.
 */
package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** A day's steps, distance and calories. */
class TB_v3_walk : DataSupport() {
    var id: Long = 0
    var uid: Long = 0
    var data_from: String? = null
    var date: String? = null
    var step: Int = 0
    var distance: Float = 0f
    var calorie: Float = 0f
}
