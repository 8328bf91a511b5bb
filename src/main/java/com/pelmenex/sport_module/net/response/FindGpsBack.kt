/*
 * Reply to a GPS find request: a device id and a numeric return code.
 */
package com.pelmenex.sport_module.net.response

data class FindGpsBack(
    val deviceId: String,
    val returnCode: Int
)
