// Stand-in for Health Connect's androidx.health.connect.client.time.TimeRangeFilter: a half-open
// range of instants [start, end).
package androidx.health.connect.client.time

import java.time.Instant

class TimeRangeFilter private constructor(val startTime: Instant, val endTime: Instant) {
    fun contains(time: Instant): Boolean = !time.isBefore(startTime) && time.isBefore(endTime)

    companion object {
        @JvmStatic
        fun between(startTime: Instant, endTime: Instant): TimeRangeFilter {
            return TimeRangeFilter(startTime, endTime)
        }
    }
}
