// Stand-in for Health Connect (androidx.health.connect:connect-client; its Metadata constructor is
// internal in the served versions). Health Connect is a provider app on the device, so this plain
// stand-in keeps the records in memory for the running application. Its permission screen belongs to
// the provider: the contract sends the request intent and records what the result grants.
// Only the members the app calls.
package androidx.health.connect.client

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.metadata.DataOrigin
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.response.ReadRecordsResponse
import java.util.UUID

interface HealthConnectClient {
    val permissionController: PermissionController

    suspend fun <T : Record> readRecords(request: ReadRecordsRequest<T>): ReadRecordsResponse<T>

    suspend fun insertRecords(records: List<Record>)

    suspend fun updateRecords(records: List<Record>)

    companion object {
        const val SDK_UNAVAILABLE = 1
        const val SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED = 2
        const val SDK_AVAILABLE = 3

        /** Health Connect is part of the platform from Android 14; before that it is a separate provider app. */
        @JvmStatic
        fun getSdkStatus(context: Context, providerPackageName: String): Int = when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.P -> SDK_UNAVAILABLE
            Build.VERSION.SDK_INT < 34 -> SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED
            else -> SDK_AVAILABLE
        }

        @JvmStatic
        fun getOrCreate(context: Context): HealthConnectClient {
            check(getSdkStatus(context, context.packageName) == SDK_AVAILABLE) { "Health Connect is not available" }
            return InMemoryHealthConnect.forApplication(context.applicationContext)
        }
    }
}

interface PermissionController {
    suspend fun getGrantedPermissions(): Set<String>

    companion object {
        const val ACTION_REQUEST_PERMISSIONS = "androidx.health.ACTION_REQUEST_PERMISSIONS"
        const val EXTRA_PERMISSIONS = "androidx.health.EXTRA_PERMISSIONS"

        @JvmStatic
        fun createRequestPermissionResultContract(): ActivityResultContract<Set<String>, Set<String>> =
            object : ActivityResultContract<Set<String>, Set<String>>() {
                override fun createIntent(context: Context, input: Set<String>): Intent =
                    Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, input.toTypedArray())

                override fun parseResult(resultCode: Int, intent: Intent?): Set<String> {
                    val granted = if (resultCode == Activity.RESULT_OK) {
                        intent?.getStringArrayExtra(EXTRA_PERMISSIONS)?.toSet().orEmpty()
                    } else {
                        emptySet()
                    }
                    synchronized(InMemoryHealthConnect) { InMemoryHealthConnect.granted += granted }
                    return granted
                }
            }
    }
}

private object InMemoryHealthConnect : HealthConnectClient, PermissionController {
    val granted = mutableSetOf<String>()
    private val records = mutableListOf<Record>()
    private var application: Context? = null

    /** A new application process (as each Robolectric test is) starts with an empty store. */
    fun forApplication(context: Context): HealthConnectClient = synchronized(this) {
        if (application != null && application !== context) {
            granted.clear()
            records.clear()
        }
        application = context
        this
    }

    override val permissionController: PermissionController get() = this

    override suspend fun getGrantedPermissions(): Set<String> = synchronized(this) { granted.toSet() }

    override suspend fun <T : Record> readRecords(request: ReadRecordsRequest<T>): ReadRecordsResponse<T> =
        synchronized(this) {
            ReadRecordsResponse(records.filter { request.recordType.isInstance(it) && request.timeRangeFilter.contains(it.startTime) }
                .map { @Suppress("UNCHECKED_CAST") (it as T) })
        }

    override suspend fun insertRecords(records: List<Record>) = synchronized(this) {
        for (record in records) {
            record.metadata.id = UUID.randomUUID().toString()
            record.metadata.dataOrigin = DataOrigin(application?.packageName.orEmpty())
            this.records += record
        }
    }

    override suspend fun updateRecords(records: List<Record>) = synchronized(this) {
        for (record in records) {
            val index = this.records.indexOfFirst { it.metadata.id == record.metadata.id }
            require(index >= 0) { "no record with id ${record.metadata.id}" }
            this.records[index] = record
        }
    }
}
