// Stand-in for Health Connect's record types (androidx.health.connect.client.records): the two
// interval records the app writes, with the fields it reads.
package androidx.health.connect.client.records

import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.units.Energy
import java.time.Instant
import java.time.ZoneOffset

interface Record {
    val metadata: Metadata
    val startTime: Instant
}

class StepsRecord(
    override val startTime: Instant,
    val startZoneOffset: ZoneOffset?,
    val endTime: Instant,
    val endZoneOffset: ZoneOffset?,
    val count: Long,
    override val metadata: Metadata = Metadata(),
) : Record

class ActiveCaloriesBurnedRecord(
    override val startTime: Instant,
    val startZoneOffset: ZoneOffset?,
    val endTime: Instant,
    val endZoneOffset: ZoneOffset?,
    val energy: Energy,
    override val metadata: Metadata = Metadata(),
) : Record
