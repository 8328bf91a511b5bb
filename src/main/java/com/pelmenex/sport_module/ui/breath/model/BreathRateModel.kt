/*
 * Queries LitePal tables for one user's and one device's breath-rate samples and final sleep
 * records. Each method wraps its query in async inside coroutineScope and returns the Deferred.
 * Because coroutineScope waits for its child, the value is already computed when the call returns.
 * The month check loads that month's sleep records, then asks of each one whether any positive
 * breath-rate sample falls between its start and end times.
 */
package com.pelmenex.sport_module.ui.breath.model

import com.pelmenex.data_link.breathrate.TB_breath_data
import com.pelmenex.device_module.common.sql.sleep.TB_SLEEP_Final_DATA
import com.pelmenex.lib_common.date.DateUtil
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.litepal.crud.DataSupport

class BreathRateModel {

    suspend fun checkoutBreathRateDataAsync(uid: Long, deviceName: String, startTime: Long, endTime: Long) = coroutineScope {
        async {
            // Both time bounds are inclusive, and samples with zero or negative breath_rate are
            // left out.
            DataSupport.where("uid=? and device_name=? and timestamp>=? and timestamp<=? and breath_rate > 0",
                    uid.toString(), deviceName, startTime.toString(), endTime.toString())
                    .find(TB_breath_data::class.java)
        }
    }
    /**
     * 检查月历上那些日有呼吸率数据
     */
    suspend fun checkoutExistSleepBreathRateInMonthAsync(uid: Long, deviceName: String, year: Int, month: Int) = coroutineScope {
        async {
            val list = mutableListOf<Long>()
            val sleepList = checkoutMonthSleepDataAsync(uid, deviceName, year, month).await()
            sleepList.forEach {
                // Records are checked one after another, with one existence query each. The
                // record's end_time, not its start_time, is collected, once for every matching
                // record.
                if (checkoutExistBreathRateDataAsync(uid, deviceName, it.start_time, it.end_time).await()) {
                    list.add(it.end_time)
                }
            }
            list
        }
    }

    suspend fun checkoutSleepDataAsync(uid: Long, deviceName: String, year: Int, month: Int, day: Int) = coroutineScope {
        async {
            val syyyyMMddDate = DateUtil(year, month, day).syyyyMMddDate
            // Sleep rows match the device on data_from, and findFirst gives null when that date
            // has no row.
            DataSupport.where("uid=? and data_from=? and date=?", uid.toString(), deviceName, syyyyMMddDate)
                    .findFirst(TB_SLEEP_Final_DATA::class.java)
        }
    }

    private suspend fun checkoutMonthSleepDataAsync(uid: Long, deviceName: String, year: Int, month: Int) = coroutineScope {
        async {
            DataSupport.where("uid=? and data_from=? and year=? and month=?", uid.toString(), deviceName, year.toString(), month.toString())
                    .find(TB_SLEEP_Final_DATA::class.java)
        }
    }

    private suspend fun checkoutExistBreathRateDataAsync(uid: Long, deviceName: String, startTime: Long, endTime: Long) = coroutineScope {
        async {
            DataSupport.isExist(TB_breath_data::class.java, "uid=? and device_name=? and timestamp>=? and timestamp<=? and breath_rate > 0",
                    uid.toString(), deviceName, startTime.toString(), endTime.toString())
        }
    }
}
