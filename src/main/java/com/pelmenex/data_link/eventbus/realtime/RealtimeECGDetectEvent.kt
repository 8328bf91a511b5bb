/*
 * Carries a single isContact boolean in an immutable data class.
 */
package com.pelmenex.data_link.eventbus.realtime

data class RealtimeECGDetectEvent(
    val isContact: Boolean
)
