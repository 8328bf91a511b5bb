/*
 * Request body for a device geofence: an open flag, start and end times, an integer timezone, a
 * shape code and corner coordinates. The fourth pair defaults to 0.0 when omitted.
 */
package com.pelmenex.device_module.common.network.data.req

data class UploadGeofenceRequest(
    val deviceid: String,
    val open: Int,
    val start_time: String,
    var end_time: String,
    val timezone: Int,
    val shape: Int,
    val lat1: Double,
    val lon1: Double,
    val lat2: Double,
    val lon2: Double,
    val lat3: Double,
    val lon3: Double,
    val lat4: Double = 0.0,
    val lon4: Double = 0.0
)
