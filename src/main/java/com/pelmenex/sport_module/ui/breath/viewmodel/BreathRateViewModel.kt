/*
 * Loads one day's breathing-rate data and one month's calendar markers for a device through
 * BreathRateModel, and publishes each result through LiveData. getData first looks up the sleep
 * session for the date, then fetches the breath-rate samples between that session's start and end
 * times. updateCalendarPoint turns the month's timestamps into one tag per date. Both keep results
 * in in-memory maps, so repeated requests for the same key skip the model, and both run through
 * launchDataLoad.
 */
package com.pelmenex.sport_module.ui.breath.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils
import com.pelmenex.data_link.breathrate.BreathData
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.ui.breath.model.BreathRateModel
import com.pelmenex.sport_module.view.calendar.HistoryCalendar

import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class BreathRateViewModel : ViewModel() {

    private val mModel = BreathRateModel()

    /**
     * Read once when the view model is created, so every query below uses this value.
     */
    private val mUid = UserConfig.getInstance().newUID

    private val mDataListLiveData = MutableLiveData<BreathData>()

    val dataListLiveData: LiveData<BreathData>
        get() = mDataListLiveData

    /**
     * Created on first access, either through calendarPointLiveData or the first post in
     * updateCalendarPoint.
     */
    private val mCalendarPointLiveData by lazy {
        MutableLiveData<Map<String, HistoryCalendar.ShowLeveTag>>()
    }

    val calendarPointLiveData: LiveData<Map<String, HistoryCalendar.ShowLeveTag>>
        get() = mCalendarPointLiveData

    /**
     * Set only inside launchDataLoad when a load throws.
     */
    private val mError = MutableLiveData<String>()

    private val mLoading = MutableLiveData<Boolean>()

    /**
     * Keyed as "year-month-day-deviceName". Entries are never removed, so a date is fetched at
     * most once per view model unless its load fails.
     */
    private val mCacheMap = HashMap<String, BreathData>()

    private val mDataMutex = Mutex()

    /**
     * Keyed by the year followed directly by the month, e.g. 2024 and 3 give "20243".
     */
    private val mPointCacheMap = HashMap<String, HashMap<String, HistoryCalendar.ShowLeveTag>>()


    fun getData(deviceName: String, year: Int, month: Int, day: Int) {
        launchDataLoad {
            // Separators keep dates such as 1/12 and 11/2 from sharing a cache key
            if (mCacheMap.containsKey("$year-$month-$day-$deviceName")) {
                mDataListLiveData.postValue(mCacheMap["$year-$month-$day-$deviceName"])
            } else {
                val breathRateSleep =
                    mModel.checkoutSleepDataAsync(mUid, deviceName, year, month, day).await()
                // A null result means no sleep session was found for the date. An empty BreathData
                // with null times and an empty list is posted and cached, so the date is not
                // queried again.
                if (breathRateSleep == null) {
                    val tb_breath_data = BreathData()
                    tb_breath_data.startTime = null
                    tb_breath_data.endTime = null
                    tb_breath_data.tbBreathDataList = ArrayList()
                    mDataListLiveData.postValue(tb_breath_data)
                    mCacheMap["$year-$month-$day-$deviceName"] = tb_breath_data

                } else {
                    val startTime = breathRateSleep.start_time
                    val endTime = breathRateSleep.end_time
                    // This query needs the session's start and end times, so it can only run after
                    // the first query completes.
                    val breathRateData =
                        mModel.checkoutBreathRateDataAsync(mUid, deviceName, startTime, endTime)
                            .await()

                    val tb_breath_data = BreathData()
                    tb_breath_data.startTime = startTime
                    tb_breath_data.endTime = endTime
                    tb_breath_data.tbBreathDataList = breathRateData
                    mDataListLiveData.postValue(tb_breath_data)
                    mCacheMap["$year-$month-$day-$deviceName"] = tb_breath_data
                }

            }


        }
    }

    fun updateCalendarPoint(deviceName: String, year: Int, month: Int) {
        launchDataLoad {
            if (mPointCacheMap.containsKey("$year$month")) {
                mCalendarPointLiveData.postValue(mPointCacheMap["$year$month"])
            } else {

                val calendarPointList =
                    mModel.checkoutExistSleepBreathRateInMonthAsync(mUid, deviceName, year, month)
                        .await()
                // One DateUtil is reused: each timestamp is set into it, then its date string is
                // read back.
                val dateUtil = DateUtil()
                val map = HashMap<String, HistoryCalendar.ShowLeveTag>()
                calendarPointList.forEach {
                    dateUtil.unixTimestamp = it.toLong()
                    val key = dateUtil.getY_M_D()
                    // Several timestamps on the same date collapse into a single default tag, so
                    // the map holds at most one entry per date.
                    if (!map.containsKey(key)) {
                        val tag = HistoryCalendar.ShowLeveTag()
                        map[key] = tag
                    }
                }
                mCalendarPointLiveData.postValue(map)
                mPointCacheMap["$year$month"] = map
            }

        }
    }

    /**
     * Runs block on Dispatchers.Default while the loading flag and error are set on the scope's
     * main thread, so block must publish with postValue. A thrown error skips the cache write, so
     * the same key is queried again on the next call. Blocks run one at a time, so the caches are
     * never touched by two threads at once.
     */
    private fun launchDataLoad(block: suspend () -> Unit): Job {
        return viewModelScope.launch {
            try {
                // Set on the main thread before switching dispatchers, so observers see loading
                // before the work starts.
                mLoading.value = true
                withContext(Dispatchers.Default) {
                    mDataMutex.withLock { block() }
                }
            } catch (error: Throwable) {
                mError.value = error.message ?: "unknown error"
                LogUtils.e("DevTag", error.message)
            } finally {
                // Runs after success, failure or cancellation, so the loading flag never stays
                // true.
                mLoading.value = false
            }
        }
    }

}
