// Stand-in for Health Connect's androidx.health.connect.client.response.ReadRecordsResponse.
package androidx.health.connect.client.response

import androidx.health.connect.client.records.Record

class ReadRecordsResponse<T : Record>(val records: List<T>)
