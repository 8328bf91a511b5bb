/*
 * Holds the client id, secret and grant type for a login request.
 */
package com.pelmenex.sport_module.net.request.yunyilian

data class YunyilianLoginRequest(
    val client_id: String,
    val client_secret: String,
    val grant_type: String
)
