/*
 * A LitePal row for one temperature reading. It holds four Float temperatures and a type code, is
 * dated by year, month, day and an Int timeUnix, and carries an uploaded value.
 */
package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** A temperature reading (arm, body, environment, estimated). */
class TB_temperature : DataSupport() {
    var id: Long = 0
    var uid: Long = 0
    var data_from: String? = null
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    var timeUnix: Int = 0
    var type: Int = 0
    var armTemp: Float = 0f
    var bodyTemp: Float = 0f
    var envTemp: Float = 0f
    var estTemp: Float = 0f
    var uploaded: Int = 0
}
