/*
 * A device's last GPS time, as a Long and as text; returnCode defaults to 0.
 */
package com.pelmenex.sport_module.net.response

data class LastGpsGetBack(
    val deviceId: String,
    val time: Long,
    val timeStr: String,
    val returnCode: Int = 0,
)
