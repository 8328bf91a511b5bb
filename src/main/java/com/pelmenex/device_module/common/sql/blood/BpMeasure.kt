/*
 * A LitePal row for one blood-pressure sample. The raw led1, led2, led4, lbl and r readings sit
 * with spo2, so2Conf, heart, pulseFlag, progress, sbPressure, dbPressure and bpStatus, all under
 * one timeStamp.
 */
package com.pelmenex.device_module.common.sql.blood

import org.litepal.crud.DataSupport

/** A blood-pressure measurement's raw signals and results. */
class BpMeasure : DataSupport() {
    var id: Long = 0
    var timeStamp: Long = 0
    var led1: Int = 0
    var led2: Int = 0
    var led4: Int = 0
    var lbl: Int = 0
    var r: Int = 0
    var spo2: Int = 0
    var so2Conf: Int = 0
    var heart: Int = 0
    var pulseFlag: Int = 0
    var progress: Int = 0
    var sbPressure: Int = 0
    var dbPressure: Int = 0
    var bpStatus: Int = 0
}
