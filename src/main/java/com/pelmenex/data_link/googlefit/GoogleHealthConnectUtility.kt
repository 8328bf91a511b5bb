/*
 * Pushes today's step count and active calories for the current user and device into Health
 * Connect, keeping one record of each type per day that belongs to this app. An upload first
 * checks that the SDK is usable, gets a client and confirms all four read and write permissions.
 * It then loads today's walk totals from the device data service and stores them, with this app's
 * package name, in instance fields. The steps pass and then the calories pass each read today's
 * records and either insert a midnight-to-now record or rewrite this app's existing one. A caught
 * failure in either pass clears the shared success flag, and the upload returns that flag after
 * both passes have run.
 */
package com.pelmenex.data_link.googlefit

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import androidx.health.connect.client.units.Energy
import androidx.lifecycle.lifecycleScope
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.walk_29_data.ModuleRouteDeviceDataService
import com.pelmenex.lib_common.date.DateUtil
import java.time.Instant
import java.time.ZonedDateTime
import kotlinx.coroutines.launch

class GoogleHealthConnectUtility {

    companion object {
        private const val TAG = "GoogleHealthConnectUtility"

        /**
         * The synchronized lazy delegate builds only one object even when threads race on first
         * access, so every caller shares the cached totals and the flag below.
         */
        @JvmStatic
        val instance: GoogleHealthConnectUtility by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GoogleHealthConnectUtility()
        }

    }


    /**
     * checkPermissions requires this exact set; if any one of the four grants is missing, the
     * upload stops before it reads or writes a record.
     */
    private val PERMISSIONS = setOf(
        HealthPermission.getWritePermission(StepsRecord::class),
        HealthPermission.getReadPermission(StepsRecord::class),
        HealthPermission.getWritePermission(ActiveCaloriesBurnedRecord::class),
        HealthPermission.getReadPermission(ActiveCaloriesBurnedRecord::class),
    )

    /**
     * These hold today's totals, copied from the walk data when an upload starts; the read passes
     * hand them to the insert and update helpers.
     */
    private var localSteps = 0L

    private var localCalories = 0.0

    /**
     * This is compared with each record's data origin, so records written by other apps are never
     * updated. It stays empty until the first upload sets it.
     */
    private var localPackageName = ""

    /**
     * Reset to true at the start of each upload and set to false by every helper's catch block.
     * Nothing sets it back to true during a run, so one failed record type makes the whole upload
     * report false.
     */
    private var uploadOk = true

    /**
     * Health Connect 是否可用
     */
    fun isHealthConnectAvailable(context: Context): Boolean {
        // Only the two unavailable statuses below are rejected; any other status falls through to
        // true.
        val availability = HealthConnectClient.getSdkStatus(context, context.packageName)
        if (availability == HealthConnectClient.SDK_UNAVAILABLE) {
            Log.d(
                TAG,
                "The Health Connect SDK is unavailable on this device at the time. " +
                        "This can be due to the device running a lower than required Android Version."
            )
            return false
        }

        if (availability == HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED) {
            Log.d(
                TAG,
                "The Health Connect SDK APIs are currently unavailable, the provider is either " +
                        "not installed or needs to be updated."
            )
            return false
        }

        return true
    }

    /**
     * 获取谷歌健康数据的操作类
     */
    fun getHealthConnectClient(context: Context): HealthConnectClient? {
        return try {
            // getOrCreate can throw when the client cannot be created; this catch turns that into
            // null, and upload then returns false.
            HealthConnectClient.getOrCreate(context)
        } catch (e: Exception) {
            Log.e(TAG, "getHealthConnectClient failed. ${e.message}")
            return null
        }
    }

    suspend fun checkPermissions(healthConnectClient: HealthConnectClient): Boolean {
        try {
            // With containsAll, extra grants don't matter, but all four in PERMISSIONS must be
            // present. A thrown exception also leads to false.
            val granted = healthConnectClient.permissionController.getGrantedPermissions()
            if (granted.containsAll(PERMISSIONS)) {
                return true
            }
        } catch (e: Exception) {
            Log.e(TAG, "getHealthConnectClient failed. ${e.message}")
        }

        return false
    }


    /**
     * 上传谷歌健康数据
     * 这里只是上传当天重新加载其他天数暂时不处理
     */
    fun uploadGoogleHealthConnectData(activity: AppCompatActivity, written: (Boolean) -> Unit = {}) {
        // The coroutine is tied to the activity's lifecycle, so it is cancelled if the activity is
        // destroyed mid-upload. written hears whether today's data went to Health Connect.
        activity.lifecycleScope.launch { written(upload(activity)) }
    }

    /**
     * Each gate returns false before anything is written; true comes back only when both record
     * passes finish without a caught exception.
     */
    private suspend fun upload(activity: AppCompatActivity): Boolean {
            if (!isHealthConnectAvailable(activity)) {
                return false
            }

            val healthConnectClient =
                getHealthConnectClient(activity) ?: return false
            if (!checkPermissions(healthConnectClient)) {
                return false
            }

            // The walk is looked up by the current user id, today's date from DateUtil and the
            // bound device. If no walk is stored for today, the upload ends with false and writes
            // nothing.
            val currentDate = DateUtil().syyyyMMddDate
            val walk = ModuleRouteDeviceDataService.getInstance()
                .getWalk(UserConfig.getInstance().newUID, currentDate, UserConfig.getInstance().device) ?: return false

            // If walk.step is 8432, localSteps becomes 8432L, and that full-day total is what gets
            // written, not a difference.
            localSteps = walk.step.toLong()
            localCalories = walk.calorie.toDouble()
            localPackageName = activity.packageName
            // This must be reset before the passes run, or a failure from an earlier upload would
            // keep this run reporting false.
            uploadOk = true

            val now = ZonedDateTime.now()
            val endTime: Instant = now.toInstant()
            // The start is midnight today in the system zone. For example, at 14:05:30 at +08:00
            // it is 00:00 +08:00, which is 16:00 UTC the day before.
            val startTime: Instant = now.withHour(0).withMinute(0)
                .withSecond(0).withNano(0).toInstant()

            // The two passes run one after the other; each catches its own errors, so a failed
            // steps pass does not stop the calories pass.
            readStepsByTimeRange(healthConnectClient, startTime, endTime)
            readCaloriesByTimeRange(healthConnectClient, startTime, endTime)
            return uploadOk
    }

    private suspend fun readStepsByTimeRange(healthConnectClient: HealthConnectClient, startTime: Instant, endTime: Instant) {
        try {
            val request = ReadRecordsRequest(
                StepsRecord::class,
                TimeRangeFilter.between(startTime, endTime)
            )
            val records = healthConnectClient.readRecords(request).records
            // Only the last record this app wrote in today's range is used. If there is none, one record from
            // midnight to now is inserted. Otherwise that record is rewritten with the full day
            // total, so repeated uploads replace the count instead of adding another record.
            val stepsRecord = records.lastOrNull { it.metadata.dataOrigin.packageName == localPackageName }
            if(stepsRecord == null){
                writeStepsRecord(healthConnectClient, startTime, endTime, localSteps)
            }else{
                updateStepsRecord(healthConnectClient, stepsRecord, localSteps)
            }
        }catch (e: Exception){
            Log.e(TAG, "readStepsByTimeRange failed. ${e.message}")
            uploadOk = false
        }
    }

    private suspend fun readCaloriesByTimeRange(healthConnectClient: HealthConnectClient, startTime: Instant, endTime: Instant) {
        try {
            val request = ReadRecordsRequest(
                ActiveCaloriesBurnedRecord::class,
                TimeRangeFilter.between(startTime, endTime)
            )
            val records = healthConnectClient.readRecords(request).records
            // This picks a record the same way the steps pass does: the last record in today's
            // range whose origin is this app's package.
            val caloriesRecord = records.lastOrNull { it.metadata.dataOrigin.packageName == localPackageName }
            if(caloriesRecord == null){
                writeCaloriesRecord(healthConnectClient, startTime, endTime, localCalories)
            }else{
                updateCaloriesRecord(healthConnectClient, caloriesRecord, localCalories)
            }
        }catch (e: Exception){
            Log.e(TAG, "readCaloriesByTimeRange failed. ${e.message}")
            uploadOk = false
        }
    }

    private suspend fun writeStepsRecord(healthConnectClient: HealthConnectClient, startTime: Instant, endTime: Instant, steps: Long) {
        try {
            // 起止时间都使用当前时区偏移
            val startZoneOffset = ZonedDateTime.now().offset
            // Both offsets come from the current zone at the moment of writing.
            val endZoneOffset = startZoneOffset

            // The new record runs from midnight to now and carries the day's full step count.
            val stepsRecord = StepsRecord(
                count = steps,
                startTime = startTime,
                startZoneOffset = startZoneOffset,
                endTime = endTime,
                endZoneOffset = endZoneOffset,
                metadata = Metadata(recordingMethod = 2)
            )

            val stepsRecords = listOf(stepsRecord)
            // Any insert error lands in the catch below and clears uploadOk.
            healthConnectClient.insertRecords(stepsRecords)
            Log.d(TAG, "写入步数记录成功")
        }catch (e: Exception){
            Log.e(TAG, "writeStepsRecord failed. ${e.message}")
            uploadOk = false
        }
    }

    private suspend fun writeCaloriesRecord(healthConnectClient: HealthConnectClient, startTime: Instant, endTime: Instant, calorie: Double) {
        try {
            // 起止时间都使用当前时区偏移
            val startZoneOffset = ZonedDateTime.now().offset
            val endZoneOffset = startZoneOffset

            // The walk's calorie value is written as kilocalories, so 215.5 becomes 215.5 kcal
            // over midnight to now.
            val caloriesRecord = ActiveCaloriesBurnedRecord(
                startTime = startTime,
                startZoneOffset = startZoneOffset,
                endTime = endTime,
                endZoneOffset = endZoneOffset,
                energy = Energy.kilocalories(calorie),
                metadata = Metadata(recordingMethod = 2)
            )

            val caloriesRecords = listOf(caloriesRecord)
            healthConnectClient.insertRecords(caloriesRecords)
            Log.d(TAG, "写入卡路里记录成功")
        }catch (e: Exception){
            Log.e(TAG, "writeCaloriesRecord failed. ${e.message}")
            uploadOk = false
        }
    }

    private suspend fun updateStepsRecord(healthConnectClient: HealthConnectClient, stepsRecord: StepsRecord, steps: Long) {
        try {
            // 保留原记录的起始时间和时区，结束时间改为当前时间
            val nowDate = ZonedDateTime.now()
            val startZoneOffset = stepsRecord.startZoneOffset
            val endZoneOffset = nowDate.offset

            // Reusing the found record's metadata keeps its id, which updateRecords uses to pick
            // the stored record to replace.
            val mStepsRecord = StepsRecord(
                count = steps,
                startTime = stepsRecord.startTime,
                startZoneOffset = startZoneOffset,
                endTime =  nowDate.toInstant(),
                endZoneOffset = endZoneOffset,
                metadata = stepsRecord.metadata
            )

            val stepsRecords = listOf(mStepsRecord)
            // The whole record is replaced rather than added to: a stored 5000 followed by an
            // upload with 8432 leaves 8432, and the end time moves forward to now.
            healthConnectClient.updateRecords(stepsRecords)
        }catch (e: Exception){
            Log.e(TAG, "updateStepsRecord failed. ${e.message}")
            uploadOk = false
        }
    }

    private suspend fun updateCaloriesRecord(healthConnectClient: HealthConnectClient, caloriesRecord: ActiveCaloriesBurnedRecord, calorie: Double) {
        try {
            // 保留原记录的起始时间和时区，结束时间改为当前时间
            val nowDate = ZonedDateTime.now()
            val startZoneOffset = caloriesRecord.startZoneOffset
            val endZoneOffset = nowDate.offset

            // As in the steps update, the copied metadata points the update at this app's existing
            // record, and the energy value is overwritten with today's total.
            val mCaloriesRecord = ActiveCaloriesBurnedRecord(
                startTime = caloriesRecord.startTime,
                startZoneOffset = startZoneOffset,
                endTime = nowDate.toInstant(),
                endZoneOffset = endZoneOffset,
                energy = Energy.kilocalories(calorie),
                metadata = caloriesRecord.metadata
            )

            val caloriesRecords = listOf(mCaloriesRecord)
            healthConnectClient.updateRecords(caloriesRecords)
        }catch (e: Exception){
            // A failed update only clears uploadOk; the stored record keeps its earlier energy and
            // end time.
            Log.e(TAG, "updateCaloriesRecord failed. ${e.message}")
            uploadOk = false
        }
    }
}
