/*
 * A LitePal row for one minute of a protobuf band's data, placed by uid, data_from, date fields
 * and seq. It holds the same health values as SleepCmdBean plus avg_blood_oxygen.
 */
package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** One minute of a protobuf band's health record (0x80 data). */
class ProtoBuf_80_data : DataSupport() {
    var id: Long = 0
    var uid: Long = 0
    var data_from: String? = null
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    var seq: Int = 0
    var time: Long = 0
    var hour: Int = 0
    var minute: Int = 0
    var sleepData: String? = null
    /**
     * Kotlin exposes this property as isCharge() and setCharge(). isShutdown below works the same
     * way.
     */
    var isCharge: Boolean = false
    var isShutdown: Boolean = false
    var SDNN: Float = 0f
    var RMSSD: Float = 0f
    var PNN50: Float = 0f
    var MEAN: Float = 0f
    var fatigue: Int = 0
    var type: Int = 0
    var state: Int = 0
    var calorie: Int = 0
    var step: Int = 0
    var distance: Float = 0f
    var min_bpm: Int = 0
    var max_bpm: Int = 0
    var avg_bpm: Int = 0
    var avg_blood_oxygen: Int = 0
}
