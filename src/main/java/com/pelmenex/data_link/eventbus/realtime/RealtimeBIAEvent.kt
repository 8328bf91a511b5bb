/*
 * Carries a single integer hasResult value in an immutable data class.
 */
package com.pelmenex.data_link.eventbus.realtime

data class RealtimeBIAEvent(
        val hasResult: Int
)
