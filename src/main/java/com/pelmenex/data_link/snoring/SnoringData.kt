/*
 * Holds one snoring session in memory, with its timestamps and SpO2 readings as typed lists.
 */
package com.pelmenex.data_link.snoring

data class SnoringData(
    var startTime: Long? = null,
    var endTime: Long? = null,
    var deviceName: String? = null,
    var snoring: Int? = null,
    var avgSpo2: Int? = null,
    var timestampList: List<Long>? = null,
    var spo2List: List<Int>? = null
)
