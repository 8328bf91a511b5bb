/*
 * Carries one boolean named on in an immutable data class.
 */
package com.pelmenex.data_link.eventbus.realtime

data class RealtimeMeasurementStateEvent(
        val on: Boolean
)
