/*
 * Request body pairing a device id with a timezone value that may be fractional.
 */
package com.pelmenex.device_module.common.network.data.req

data class Upload4GTimezoneRequest(
    val deviceid: String,
    val timezone: Float
)
