/*
 * Loads one user's blood-sugar records from the local database and turns them into LiveData for a
 * day view and a month calendar. A day query picks the records of one data source, builds the list
 * rows in reverse order and hourly max/min chart points padded to the whole day, and then runs the
 * month query, which posts a tag for each date that has records. Each day query rebuilds the
 * source list that getDataFromList merges with the bound devices, and it may switch mDataFrom,
 * which changeTbStatus then uses.
 */
package com.pelmenex.sport_module.ui.blood_sugar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmenex.data_link.CalendarHasData
import com.pelmenex.data_link.seq.TB_blood_sugar
import com.pelmenex.data_link.seq.util.TbBloodSugarUtil
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.ui.blood_sugar.bean.SugarChartData
import com.pelmenex.sport_module.ui.blood_sugar.bean.SugarItemData
import com.pelmenex.sport_module.util.Util
import com.pelmenex.sport_module.view.calendar.HistoryCalendar
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BloodSugarViewModel : ViewModel() {

    /**
     * Keyed by the date string from getY_M_D; this class only adds to it, so tags from months
     * queried earlier stay in every later post.
     */
    val showLeveTagList = mutableMapOf<String, HistoryCalendar.ShowLeveTag>()

    /**
     * Sources found by the last day query; every access locks on the list itself.
     */
    private val dataFromList = mutableListOf<String>()
    /**
     * Filled once in init, so devices bound after this ViewModel is created are not seen.
     */
    private val bindDeviceList = mutableListOf<String>()

    var calendarMLD = MutableLiveData<Map<String, HistoryCalendar.ShowLeveTag>>()
    var deviceListMLD = MutableLiveData<List<String>>()
    var dataListMLD = MutableLiveData<List<SugarItemData>>()
    var chartListMLD = MutableLiveData<List<SugarChartData>>()

    /**
     * Volatile because a background day query may switch it while the UI thread reads it or calls
     * changeTbStatus.
     */
    @Volatile
    var mDataFrom = UserConfig.getInstance().device

    init {
        bindDeviceList.addAll(TbDeviceUserUtil().getDeviceBindListName(UserConfig.getInstance().newUID))
    }

    // A copy is returned, so the caller never reads the list while a day query rebuilds it.
    fun getDataFromList(): MutableList<String> = synchronized(dataFromList) {
        // Sources with records that day come first, then bound devices without records; for
        // example sources [B] and devices [A, B] give [B, A].
        bindDeviceList.forEach {
            if(!dataFromList.contains(it)) dataFromList.add(it)
        }
        dataFromList.toMutableList()
    }


    /**
     * 获取某日的血糖数据，并刷新该月的日历标记
     */
    fun getOneDayTbData(mustData: Boolean, year: Int, month: Int, day: Int) {
        // The day query runs first and the month query after it, both off the main thread; this
        // coroutine is not tied to the ViewModel's lifetime.
        GlobalScope.launch {
            searchOneDayTbData(mustData, year, month, day)
            qureMonthHasDay(year, month)
        }.start()

    }

    /**
     * Overlapping calls run one at a time, so the source list and the posted lists come from one
     * whole query.
     */
    @Synchronized
    private fun searchOneDayTbData(mustData: Boolean, year: Int, month: Int, day: Int) {
        val tbBloodSugarUtil = TbBloodSugarUtil()
        val tbBloodSugarList = tbBloodSugarUtil.getOneDaySugarTbData(UserConfig.getInstance().newUID, year, month, day)

        synchronized(dataFromList) { dataFromList.clear() }
        val selectDataTbList = mutableListOf<TB_blood_sugar>()
        val otherSleepTbList = mutableListOf<TB_blood_sugar>()
        var otherDataFrom = ""
        if (tbBloodSugarList.size > 0) {
            otherDataFrom = tbBloodSugarList[0].data_from
        }

        tbBloodSugarList.forEach {
            synchronized(dataFromList) { if(!dataFromList.contains(it.data_from)) dataFromList.add(it.data_from) }

            if (it.data_from == mDataFrom) {
                selectDataTbList.add(it)
            }

            if (otherDataFrom == it.data_from) {
                otherSleepTbList.add(it)
            }
        }

        // Fallback when mustData is set: if mDataFrom has nothing that day, switch to the first
        // record's source, e.g. "A" with only "B" records becomes "B". The switch persists for
        // later queries and status changes.
        if (mustData && selectDataTbList.size == 0 && otherSleepTbList.size > 0) {
            mDataFrom = otherDataFrom
            selectDataTbList.addAll(otherSleepTbList)
        }

        val showViewDataList = mutableListOf<SugarItemData>()
        var mChartDataList = mutableListOf<SugarChartData>()

        // -1 means no hour bucket is open; min starts at 100 to mark that no positive reading has
        // been seen.
        var tempHour = -1
        var tempSugarMax = 0f
        var tempSugarMin = 100f
        var tempTime = 0L

        selectDataTbList.forEach {
            val dateUtil = DateUtil(it.time, true)
            val showViewData = SugarItemData(it.time, dateUtil.hhmmDate, Util.doubleToFloat(1, it.sugar), it.status)
            showViewDataList.add(showViewData)

            // Buckets are runs of one hour in the order records arrive, so an hour that shows up
            // again later gets a second bucket.
            if (dateUtil.hour != tempHour && tempHour != -1) {
                val dateUtilTemp = DateUtil(tempTime, true)
                // If the hour had only zero readings, min is still 100, so it is clamped to max
                // (both 0).
                if (tempSugarMin > tempSugarMax) {
                    tempSugarMin = tempSugarMax
                }
                val startTime = "${String.format("%02d", dateUtilTemp.hour)}:00"
                val endTime = "${String.format("%02d", dateUtilTemp.hour + 1)}:00"
                // Floors to the top of the hour in seconds, e.g. 10:37:20 minus 37*60+20 gives
                // 10:00:00. At hour 23 the label ends in "24:00".
                val unixTime = dateUtilTemp.unixTimestamp - dateUtilTemp.minute * 60 - dateUtilTemp.second
                mChartDataList.add(SugarChartData(unixTime, "$startTime-$endTime", tempSugarMax, tempSugarMin))
                tempHour = dateUtil.hour
                tempTime = it.time
                tempSugarMax = it.sugar.toFloat()
                // Zero readings never set the minimum, so it keeps the 100 marker until a positive
                // value comes.
                tempSugarMin = if (it.sugar > 0) it.sugar.toFloat() else 100f
            } else {
                tempHour = dateUtil.hour
                tempTime = it.time
                if (it.sugar > tempSugarMax) {
                    tempSugarMax = it.sugar.toFloat()
                }
                if (it.sugar < tempSugarMin && it.sugar > 0) {
                    tempSugarMin = it.sugar.toFloat()
                }
            }
        }

        // The loop only closes a bucket when the hour changes, so the last open bucket is closed
        // here from the last record's time.
        if (selectDataTbList.size > 0) {
            if (tempSugarMin > tempSugarMax) {
                tempSugarMin = tempSugarMax
            }
            val dateUtil = DateUtil(selectDataTbList[selectDataTbList.size-1].time, true)
            val dateUtilZero = DateUtil(dateUtil.unixTimestamp - dateUtil.minute * 60 - dateUtil.second, true)
            val endTime = "${String.format("%02d", dateUtilZero.hour + 1)}:00"
            mChartDataList.add(SugarChartData(dateUtilZero.unixTimestamp, "${dateUtilZero.hhmmDate}-$endTime", tempSugarMax, tempSugarMin))
        }

        // 补上当天起始和终止时间的空数据
        val dateUtilZero = DateUtil(year, month, day)
        // Empty points at midnight and at the next midnight make the chart span the whole day;
        // contains uses SugarChartData's equality, so each is added only once.
        if (!mChartDataList.contains(SugarChartData(dateUtilZero.zeroTime, "", 0f, 0f))) {
            mChartDataList.add(0, SugarChartData(dateUtilZero.zeroTime, "", 0f, 0f))
        }
        if (!mChartDataList.contains(SugarChartData(dateUtilZero.zeroTime + 24 * 60 * 60, "", 0f, 0f))) {
            mChartDataList.add(SugarChartData(dateUtilZero.zeroTime + 24 * 60 * 60, "", 0f, 0f))
        }

        // Reverses the order the records came in, so ascending times are listed newest first.
        val reverseList = mutableListOf<SugarItemData>()
        for (index in showViewDataList.size - 1 downTo 0) {
            reverseList.add(showViewDataList[index])
        }

        // LiveData.value may only be set on the main thread, so both lists are posted from there
        // together.
        viewModelScope.launch(Dispatchers.Main) {
            dataListMLD.value = reverseList
            chartListMLD.value = mChartDataList
        }
    }

    private fun showViewList(showList: List<SugarItemData>) {
        viewModelScope.launch(Dispatchers.Main) {
            dataListMLD.value = showList
        }
    }

    /**
     * Updates the record at data.time for the current mDataFrom on the caller's thread; the posted
     * lists are not refreshed here.
     */
    fun changeTbStatus(data: SugarItemData) {
        val tbBloodSugarUtil = TbBloodSugarUtil()
        tbBloodSugarUtil.changeOneTbStatus(UserConfig.getInstance().newUID, mDataFrom, data.time, data.valueStatus)

    }

    /**
     * 查询本月有设备数据的日期（该月）
     */
    fun qureMonthHasDay(year: Int, month: Int) {
        // 日历标记
        Observable.just(year)
                .subscribeOn(Schedulers.io())
                .map {
                    val showDataList = mutableListOf<CalendarHasData>()
                    val dateUtil = DateUtil(year, month, 1, 0, 0, 0)
                    // 查找数据库
                    val tbBloodSugarUtil = TbBloodSugarUtil()
                    val tbBloodSugarList =
                            tbBloodSugarUtil.getOneMonthDeviceSugarTbData(UserConfig.getInstance().newUID, year, month)
                    val uid = UserConfig.getInstance().newUID
                    var index = dateUtil.unixTimestamp

                    tbBloodSugarList.forEach {
                        val dateUtilSport = DateUtil(it.time, true)
                        val calendarHasData = CalendarHasData()
                        calendarHasData.date = dateUtilSport.getY_M_D()
                        calendarHasData.unixTime = it.time
                        calendarHasData.data_from = it.data_from
                        // Duplicates follow CalendarHasData's equality; the map below keys on the
                        // date, so each day keeps the unix_time of its last record in list order.
                        if (!showDataList.contains(calendarHasData)) {
                            showDataList.add(calendarHasData)
                        }
                    }
                    // show calendar image view
                    if (showDataList.size > 0) {
                        showDataList.forEach {
                            val showLeveTag = HistoryCalendar.ShowLeveTag()
                            showLeveTag.color = -0xf7efdc
                            showLeveTag.unix_time = it.unixTime
                            synchronized(showLeveTagList) { showLeveTagList[it.date] = showLeveTag }
                        }
                    }

                    // A copy is posted, so the calendar never reads the map while another query fills it.
                    synchronized(showLeveTagList) { showLeveTagList.toMap() }
                }
                .subscribe({
                    // No observeOn is set, so this runs on the io thread and postValue hands the
                    // value to the main thread; errors are only printed.
                    calendarMLD.postValue(it)
                }, {it.printStackTrace()})
    }
}
