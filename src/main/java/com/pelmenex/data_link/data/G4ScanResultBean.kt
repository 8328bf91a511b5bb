/*
 * Wraps a nested device record whose version alone stays reassignable after construction.
 */
package com.pelmenex.data_link.data

data class G4ScanResultBean(
    val dev_info: Dev_Info
) {
    data class Dev_Info(
        val model: String?,
        val ble: String?,
        var version: String,
        val imei: String?
    )
}
