// Stand-in for Health Connect's androidx.health.connect.client.request.ReadRecordsRequest.
package androidx.health.connect.client.request

import androidx.health.connect.client.records.Record
import androidx.health.connect.client.time.TimeRangeFilter
import kotlin.reflect.KClass

/**
 * Unlike the library's request, this one has no data origin filter, sort order, page size or page
 * token.
 */
class ReadRecordsRequest<T : Record>(
    val recordType: KClass<T>,
    val timeRangeFilter: TimeRangeFilter,
)
