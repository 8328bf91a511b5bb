/*
 * Reads and writes snoring-related rows through LitePal's DataSupport: snoring history for a day
 * or a month, minute-level and second-level blood-oxygen samples inside a time window, a day's
 * final sleep record, and saving one snoring history entry. Each method builds a where clause with
 * ? placeholders and passes every argument as a string. The query runs in async inside
 * coroutineScope, which does not return until that child finishes, so the returned Deferred is
 * already complete and awaiting it yields the result at once.
 */
package com.pelmenex.sport_module.ui.snoring.model

import com.pelmenex.data_link.seq.TB_long_blood_data
import com.pelmenex.data_link.snoring.TB_snoring_history
import com.pelmenex.device_module.common.sql.ProtoBuf_80_data
import com.pelmenex.device_module.common.sql.sleep.TB_SLEEP_Final_DATA
import com.pelmenex.lib_common.date.DateUtil
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.litepal.crud.DataSupport

class SnoringModel {

    /**
     * Rows whose snoring value is -1 are skipped, and findFirst yields null when nothing matches,
     * hence the nullable result.
     */
    suspend fun checkoutSnoringHistoryAsync(
        uid: Long, deviceName: String,
        year: Int, month: Int, day: Int
    ): Deferred<TB_snoring_history?> = coroutineScope {
        return@coroutineScope async {
            return@async DataSupport.where(
                "uid=? and device_name=? and year=? and month=? and day=? and snoring!=-1",
                uid.toString(), deviceName, year.toString(), month.toString(), day.toString()
            ).findFirst(TB_snoring_history::class.java)
        }
    }

    /**
     * Same filter as the daily overload but without the day, so every matching row of the month
     * comes back, or an empty list when none exist.
     */
    suspend fun checkoutSnoringHistoryAsync(
        uid: Long, deviceName: String,
        year: Int, month: Int
    ): Deferred<MutableList<TB_snoring_history>> = coroutineScope {
        return@coroutineScope async {
            return@async DataSupport.where(
                "uid=? and device_name=? and year=? and month=? and snoring!=-1",
                uid.toString(), deviceName, year.toString(), month.toString()
            ).find(TB_snoring_history::class.java)
        }
    }

    /**
     * Only samples with a positive average oxygen count; both time bounds are inclusive and the
     * rows are sorted by time ascending.
     */
    suspend fun checkoutMinuteSpo2Async(
        uid: Long, deviceName: String,
        startTime: Long, endTime: Long
    ): Deferred<List<ProtoBuf_80_data>> = coroutineScope {
        return@coroutineScope async {
            return@async DataSupport.where(
                "uid=? and data_from=? and avg_blood_oxygen>0 and time>=? and time<=?",
                uid.toString(), deviceName, startTime.toString(), endTime.toString()
            ).order("time").find(ProtoBuf_80_data::class.java)
        }
    }

    /**
     * Bounds are inclusive on time_stamp, and with no order clause the rows come back in whatever
     * order the database returns them.
     */
    suspend fun checkoutSecondSpo2Async(
        uid: Long, deviceName: String,
        startTime: Long, endTime: Long
    ): Deferred<List<TB_long_blood_data>> = coroutineScope {
        return@coroutineScope async {
            return@async DataSupport.where(
                "uid=? and data_from=? and time_stamp>=? and time_stamp<=?",
                uid.toString(), deviceName, startTime.toString(), endTime.toString()
            ).find(TB_long_blood_data::class.java)
        }
    }

    suspend fun checkoutSleepDataAsync(
        uid: Long,
        deviceName: String, year: Int,
        month: Int, day: Int
    ): Deferred<TB_SLEEP_Final_DATA> = coroutineScope {
        return@coroutineScope async {
            // The date text comes from DateUtil and must match the format stored in the date
            // column, or no row is found.
            val date = DateUtil(year, month, day).getSyyyyMMddDate()
            return@async DataSupport.where(
                "uid=? and data_from=? and date=?",
                uid.toString(), deviceName, date
            ).findFirst(TB_SLEEP_Final_DATA::class.java)
        }
    }

    suspend fun saveSnoringHistoryAsync(
        uid: Long, year: Int, month: Int, day: Int,
        startTime: Long, endTime: Long,
        deviceName: String, snoring: Int,
        spo2s: String, timestamps: String, avgSpo2: Int
    ): Deferred<Boolean> = coroutineScope {
        return@coroutineScope async {
            val history = TB_snoring_history()
            history.uid = uid
            history.year = year
            history.month = month
            history.day = day
            history.start_time = startTime
            history.end_time = endTime
            history.device_name = deviceName
            history.snoring = snoring
            history.spo2s = spo2s
            history.timestamps = timestamps
            history.avg_spo2 = avgSpo2
            // saveOrUpdate updates the rows that match uid, device name and end time, and inserts
            // a new row when none match, so the end time acts as the key of one session per user
            // and device.
            return@async history.saveOrUpdate(
                "uid=? and device_name=? and end_time=?",
                uid.toString(), deviceName, endTime.toString()
            )
        }
    }
}
