/*
 * Reads and writes sleep heart-rate history, sleep results and per-interval BPM samples through
 * LitePal queries keyed by user id and device name. Each method wraps its query in async inside
 * coroutineScope and returns the Deferred. Reads filter either by year, month and day, by a date
 * string or by a time range. Writes replace an existing history row that has the same user, device
 * and end time instead of adding a second one.
 */
package com.pelmenex.sport_module.ui.sleep_heart.model

import com.pelmenex.data_link.sleep_heart.TB_sleep_heart_history
import com.pelmenex.device_module.common.sql.ProtoBuf_80_data
import com.pelmenex.device_module.common.sql.sleep.TB_SLEEP_Final_DATA
import com.pelmenex.lib_common.date.DateUtil
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.litepal.crud.DataSupport

class SleepHeartModel {
    
    /**
     * 从数据库中获取睡眠心率历史
     */
    suspend fun checkoutSleepHeartHistoryAsync(
        uid: Long, 
        deviceName: String?, 
        year: Int, 
        month: Int, 
        day: Int
    ): Deferred<TB_sleep_heart_history?> = coroutineScope {
        // coroutineScope suspends until its async child finishes, so the returned Deferred is
        // already complete and a later await gives the result at once.
        return@coroutineScope async {
            // findFirst yields the first row matching all five fields, or null when none does.
            DataSupport.where(
                "uid=? and device_name=? and year=? and month=? and day=?",
                uid.toString(), 
                deviceName, 
                year.toString(), 
                month.toString(), 
                day.toString()
            ).findFirst(TB_sleep_heart_history::class.java)
        }
    }
    
    /**
     * 从数据库中获取睡眠数据
     */
    suspend fun checkoutSleepDataAsync(
        uid: Long, 
        deviceName: String?, 
        year: Int, 
        month: Int, 
        day: Int
    ): Deferred<TB_SLEEP_Final_DATA?> = coroutineScope {
        return@coroutineScope async {
            // This table is matched on one date string built by DateUtil rather than on separate
            // year, month and day columns.
            val date = DateUtil(year, month, day).getSyyyyMMddDate()
            DataSupport.where(
                "uid=? and data_from=? and date=?",
                uid.toString(), 
                deviceName, 
                date
            ).findFirst(TB_SLEEP_Final_DATA::class.java)
        }
    }
    
    /**
     * 获取指定时间范围内的BPM数据
     */
    suspend fun checkoutBpmDataAsync(
        uid: Long, 
        deviceName: String?, 
        startTime: Long, 
        endTime: Long
    ): Deferred<List<ProtoBuf_80_data>> = coroutineScope {
        return@coroutineScope async {
            // Rows with no positive average BPM are dropped, and both time bounds are inclusive:
            // with start 100 and end 200, samples at 100 and at 200 are both kept.
            DataSupport.where(
                "uid=? and data_from=? and avg_bpm>0 and time>=? and time<=?", 
                uid.toString(), 
                deviceName, 
                startTime.toString(), 
                endTime.toString()
            ).find(ProtoBuf_80_data::class.java)
        }
    }
    
    /**
     * 获取月内已有记录的结束时间
     */
    suspend fun checkoutExistSleepHeartHistoryInMonthAsync(
        uid: Long, 
        deviceName: String?, 
        year: Int, 
        month: Int
    ): Deferred<List<Long>> = coroutineScope {
        return@coroutineScope async {
            val tsInDb = ArrayList<Long>()
            // Only the end_time column is loaded, so the other fields of the returned objects are
            // not filled in.
            val existsFromDb = DataSupport.select("end_time")
                .where(
                    "uid=? and device_name=? and year=? and month=?",
                    uid.toString(), 
                    deviceName, 
                    year.toString(), 
                    month.toString()
                ).find(TB_sleep_heart_history::class.java)
            
            for (history in existsFromDb!!) {
                // A null end time is stored as 0, so the list has one entry per matching row.
                tsInDb.add(history.end_time ?: 0L)
            }
            tsInDb
        }
    }
    
    /**
     * 保存睡眠心率历史到数据库
     */
    suspend fun saveSleepHeartHistoryAsync(
        uid: Long,
        year: Int,
        month: Int,
        day: Int,
        startTime: Long,
        endTime: Long,
        deviceName: String?,
        heartsJson: String,
        timestampsJson: String,
        minBpm: Int?,
        maxBpm: Int?,
        avgBpm: Int,
        restingBpm: Int?,
        basisBpm: Int?
    ): Deferred<TB_sleep_heart_history?> = coroutineScope {
        return@coroutineScope async {
            val history = TB_sleep_heart_history()
            history.uid = uid
            history.year = year
            history.month = month
            history.day = day
            history.start_time = startTime
            history.end_time = endTime
            history.device_name = deviceName
            history.hearts = heartsJson
            history.timestamps = timestampsJson
            history.min_bpm = minBpm
            history.max_bpm = maxBpm
            history.avg_bpm = avgBpm
            history.resting_bpm = restingBpm
            history.basis_bpm = basisBpm
            
            // Updates the rows with this uid, device and end time, or inserts a new row if none
            // exist, so saving twice with the same endTime overwrites rather than duplicates.
            val result = history.saveOrUpdate(
                "uid=? and device_name=? and end_time=?", 
                uid.toString(), 
                deviceName, 
                endTime.toString()
            )
            
            // The caller receives null when the save reports failure.
            if (result) history else null
        }
    }
}
