/*
 * Loads the BIA records for a chosen day and marks which days of that month have records,
 * publishing both through LiveData. loadDayData runs the day query first and then starts the month
 * query, all from an IO coroutine. The day query rebuilds the list of data sources seen that day
 * and may switch mDataFrom. getDataFromList later extends that list with the selected source and
 * the bound devices. The month query runs on an RxJava io thread and posts a map from each date
 * string to a calendar tag.
 */
package com.pelmenex.sport_module.ui.bia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmenex.data_link.CalendarHasData
import com.pelmenex.data_link.bia.TB_bia_data
import com.pelmenex.data_link.bia.TbBiaUtil
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.view.calendar.HistoryCalendar
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BiaHistoryViewModel : ViewModel() {

    val recordListMLD = MutableLiveData<List<TB_bia_data>>()
    val calendarMLD = MutableLiveData<MutableMap<String, HistoryCalendar.ShowLeveTag>>()

    /**
     * This value selects which source's records are published, and the fallback in
     * searchOneDayData can change it.
     */
    var mDataFrom: String = UserConfig.getInstance().device
    private val dataFromList = arrayListOf<String>()
    /**
     * The bound device names are read once, when the ViewModel is created, for the current user.
     */
    private val bindDeviceList = arrayListOf<String>().apply {
        addAll(TbDeviceUserUtil().getDeviceBindListName(UserConfig.getInstance().newUID))
    }

    /**
     * Returns the same mutable list that searchOneDayData fills, with duplicates skipped, so the
     * names added here stay in it until the next day query clears it.
     */
    fun getDataFromList(): List<String> {
        if (mDataFrom.isNotBlank() && !dataFromList.contains(mDataFrom)) {
            dataFromList.add(mDataFrom)
        }
        bindDeviceList.forEach {
            if (!dataFromList.contains(it)) {
                dataFromList.add(it)
            }
        }
        return dataFromList
    }

    fun loadDayData(year: Int, month: Int, day: Int, mustData: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            searchOneDayData(year, month, day, mustData)
            // queryMonthHasDay subscribes on Schedulers.io, so the month query runs on its own
            // thread and does not hold up this coroutine.
            queryMonthHasDay(year, month)
        }
    }

    private fun searchOneDayData(year: Int, month: Int, day: Int, mustData: Boolean) {
        val allData = TbBiaUtil.getOneDayBiaTbData(UserConfig.getInstance().newUID, year, month, day)
        dataFromList.clear()
        val selectedDevice = mDataFrom
        var result = arrayListOf<TB_bia_data>()
        val tempResult = arrayListOf<TB_bia_data>()
        // A null source counts as an empty string, both here and in the loop comparisons below.
        val firstDataFrom = allData.firstOrNull()?.data_from.orEmpty()
        for (data in allData) {
            val deviceName = data.data_from.orEmpty()
            // Blank source names still take part in matching, but they are never offered in the
            // source list.
            if (deviceName.isNotBlank() && !dataFromList.contains(deviceName)) {
                dataFromList.add(deviceName)
            }
            if (deviceName == selectedDevice) {
                result.add(data)
            }
            if (deviceName == firstDataFrom) {
                tempResult.add(data)
            }
        }
        // Fall back to the first record's source when the selected source has no data that day
        if (mustData && result.isEmpty() && tempResult.isNotEmpty()) {
            // For example, if the selected source is A and that day's records come from B, B and
            // C, then result stays empty, mDataFrom becomes B, and both B records are published.
            mDataFrom = firstDataFrom
            result = tempResult
        }
        // LiveData.value may only be set on the main thread, and records with a null timestamp
        // sort as 0, which puts them last in the newest-first list.
        viewModelScope.launch(Dispatchers.Main) {
            recordListMLD.value = result.sortedByDescending { it.time_stamp ?: 0L }
        }
    }

    private fun queryMonthHasDay(year: Int, month: Int) {
        Observable.just(year)
            .subscribeOn(Schedulers.io())
            .map {
                val result = arrayListOf<CalendarHasData>()
                val monthData = TbBiaUtil.getOneMonthBiaTbData(UserConfig.getInstance().newUID, year, month)
                val showLeveTagList = linkedMapOf<String, HistoryCalendar.ShowLeveTag>()
                for (data in monthData) {
                    // Records without a timestamp cannot be placed on a day, so they are skipped.
                    val timestamp = data.time_stamp ?: continue
                    val dateUtil = DateUtil(timestamp, false)
                    val day = CalendarHasData().apply {
                        date = dateUtil.getY_M_D()
                        // Dividing by 1000 turns a millisecond timestamp such as 1700000000123
                        // into 1700000000 seconds.
                        unixTime = timestamp / 1000
                        data_from = data.data_from
                    }
                    if (!result.contains(day)) {
                        result.add(day)
                    }
                }
                result.forEach {
                    val tag = HistoryCalendar.ShowLeveTag().apply {
                        color = 0xFF081024.toInt()
                        unix_time = it.unixTime
                    }
                    // The map is keyed by date, so when several entries share a day the last one's
                    // unix_time wins, while the day keeps the position where it was first
                    // inserted.
                    showLeveTagList[it.date] = tag
                }
                // Each query builds its own map, so the map passed on is not changed afterwards.
                showLeveTagList
            }
            .subscribe({
                // postValue is used because this runs on the io thread. On an error the trace is
                // only printed, and the calendar keeps its old value.
                calendarMLD.postValue(it)
            }, {
                it.printStackTrace()
            })
    }
}
