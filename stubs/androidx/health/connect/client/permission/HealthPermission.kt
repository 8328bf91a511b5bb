// Stand-in for Health Connect's androidx.health.connect.client.permission.HealthPermission: the
// read and write permission names of a record type (StepsRecord -> android.permission.health.READ_STEPS).
package androidx.health.connect.client.permission

import androidx.health.connect.client.records.Record
import kotlin.reflect.KClass

class HealthPermission private constructor() {
    companion object {
        private fun dataType(recordType: KClass<out Record>): String =
            recordType.java.simpleName.removeSuffix("Record")
                .replace(Regex("([a-z])([A-Z])"), "$1_$2").uppercase()

        @JvmStatic
        fun getReadPermission(recordType: KClass<out Record>): String =
            "android.permission.health.READ_" + dataType(recordType)

        @JvmStatic
        fun getWritePermission(recordType: KClass<out Record>): String =
            "android.permission.health.WRITE_" + dataType(recordType)
    }
}
