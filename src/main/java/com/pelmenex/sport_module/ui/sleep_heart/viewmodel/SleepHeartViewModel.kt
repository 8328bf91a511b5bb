/*
 * Loads one day's sleep heart-rate history for a device and one month's calendar markers, and
 * publishes both through LiveData. A day request first checks an in-memory cache keyed by date and
 * device, then asks the model for a stored history. If none is stored, it builds one from that
 * day's sleep record and the heart-rate samples between the record's start and end times, and
 * saves it through the model. Both loads go through launchDataLoad, which runs the work on a
 * background dispatcher while it sets the loading and error state.
 */
package com.pelmenex.sport_module.ui.sleep_heart.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils
import com.pelmenex.data_link.sleep_heart.TB_sleep_heart_history
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.ui.sleep_heart.model.SleepHeartModel
import com.pelmenex.sport_module.view.calendar.HistoryCalendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SleepHeartViewModel : ViewModel() {

    private val mModel = SleepHeartModel()

    /**
     * Read once when the ViewModel is built, and every model query below uses this value.
     */
    private val mUid = UserConfig.getInstance().newUID

    private val mDataListLiveData = MutableLiveData<TB_sleep_heart_history?>()
    val dataListLiveData: LiveData<TB_sleep_heart_history?> get() = mDataListLiveData

    private val mCalendarPointLiveData by lazy {
        MutableLiveData<Map<String, HistoryCalendar.ShowLeveTag>?>()
    }
    val calendarPointLiveData: LiveData<Map<String, HistoryCalendar.ShowLeveTag>?>
        get() = mCalendarPointLiveData
    private val mError = MutableLiveData<String>()

    private val mLoading = MutableLiveData<Boolean>()

    /**
     * Values may be null. Because the lookup uses containsKey, a day that produced no history is
     * cached as null and is not queried again. Access is synchronized because the loads run on
     * Dispatchers.Default.
     */
    private val mCacheMap = HashMap<String, TB_sleep_heart_history?>()
    private val mPointCacheMap = HashMap<String, HashMap<String, HistoryCalendar.ShowLeveTag>>()

    fun getData(deviceName: String, year: Int, month: Int, day: Int) {
        launchDataLoad {
            // The key has no zero padding, for example "2024-3-7-deviceName".
            if (synchronized(mCacheMap) { mCacheMap.containsKey("$year-$month-$day-$deviceName") }) {
                mDataListLiveData.postValue(synchronized(mCacheMap) { mCacheMap[("$year-$month-$day-$deviceName")] })
                return@launchDataLoad
            }

            // A null result from the stored-history query falls through to building a new history.
            val history: TB_sleep_heart_history? =
                mModel.checkoutSleepHeartHistoryAsync(mUid, deviceName, year, month, day).await()
                    ?: generateSleepHeartHistory(deviceName, year, month, day)

            mDataListLiveData.postValue(history)
            synchronized(mCacheMap) { mCacheMap["$year-$month-$day-$deviceName"] = history }
        }
    }

    private suspend fun generateSleepHeartHistory(
        deviceName: String, year: Int, month: Int, day: Int
    ): TB_sleep_heart_history? {
        val sleepData =
            mModel.checkoutSleepDataAsync(mUid, deviceName, year, month, day).await()
        if (sleepData == null) {
            return null
        }
        val bpmData = mModel.checkoutBpmDataAsync(
            mUid,
            deviceName,
            sleepData.start_time,
            sleepData.end_time
        ).await()
        // Returning here means the average computed below never sees an empty list.
        if (bpmData.isEmpty()) {
            return null
        }
        val bpmList = ArrayList<Int>()
        val secList = ArrayList<Long>()
        bpmData.forEach {
            bpmList.add(it.avg_bpm)
            secList.add(it.time)
        }
        val bpmJson = JsonUtils.toJson(bpmList)
        val timeJson = JsonUtils.toJson(secList)
        val frequencyMax = getFrequencyMax(bpmList)
        // average() is truncated by toInt(), so samples of 60 and 61 give 60.5, which is stored as
        // 60.
        return mModel.saveSleepHeartHistoryAsync(
            mUid,
            year,
            month,
            day,
            sleepData.start_time,
            sleepData.end_time,
            deviceName,
            bpmJson,
            timeJson,
            bpmList.minOrNull(),
            bpmList.maxOrNull(),
            bpmList.average().toInt(),
            null,
            frequencyMax
        ).await()

    }
    //遍历最大频率值
    private fun getFrequencyMax(ints: List<Int>): Int? {
        // Returns the most frequent value. The list is sorted descending and the comparison uses
        // >=, so on a tie the smaller value wins. For [70,72,70,72], 72 reaches a count of 2
        // first, then 70 also reaches 2 and replaces it, so the result is 70.
        if (ints.isEmpty()) {
            return null
        }
        val s = ints.sortedDescending()
        var temp = 0
        var number = 0
        val map = HashMap<Int, Int>()
        for (e in s) {
            val tempValue = map[e]
            map[e] = (tempValue ?: 0) + 1
            if (map[e]!! >= temp) {
                number = e
                temp = map[e]!!
            }
        }
        return number
    }

    fun updateCalendarPoint(deviceName: String, year: Int, month: Int) {
        launchDataLoad {
            if (mPointCacheMap.containsKey("$year$month")) {
                mCalendarPointLiveData.postValue(mPointCacheMap[("$year$month")])
                return@launchDataLoad
            }

            val days =
                mModel.checkoutExistSleepHeartHistoryInMonthAsync(mUid, deviceName, year, month).await()
            // Each returned day is read as a Unix timestamp and turned into a year-month-day key.
            // Several timestamps on the same day collapse into a single marker.
            val dateUtil = DateUtil()
            val map = HashMap<String, HistoryCalendar.ShowLeveTag>()

            days.forEach {
                dateUtil.setUnixTimestamp(it.toLong())
                val key = dateUtil.getY_M_D()
                if (!map.containsKey(key)) {
                    map[key] = HistoryCalendar.ShowLeveTag()
                }
            }
            mCalendarPointLiveData.postValue(map)
        }
    }


    // Runs the block off the main thread, tracking loading state and reporting errors.
    private fun launchDataLoad(block: suspend () -> Unit): Job {
        // The coroutine starts on viewModelScope's main dispatcher, so mLoading and mError are set
        // directly here. Work inside the block runs on Dispatchers.Default, which is why the
        // blocks use postValue. The job is cancelled when the ViewModel is cleared.
        return viewModelScope.launch {
            try {
                mLoading.value = true
                withContext(Dispatchers.Default) {
                    block()
                }
            } catch (e: Throwable) {
                mError.value = e.message ?: "unknown error"
                LogUtils.e("AlexSample", e.message)
            } finally {
                mLoading.value = false
            }
        }
    }

}
