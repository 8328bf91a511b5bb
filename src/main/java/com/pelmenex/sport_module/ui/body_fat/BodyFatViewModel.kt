/*
 * Loads one user's body-fat records for a chosen day on a background dispatcher and publishes them
 * through LiveData as a newest-first detail list and a list of hourly chart points. Only rows
 * whose source matches the selected source are shown. The same day search also rebuilds the list
 * of sources seen that day and refreshes the gender used to grade each value. A separate RxJava
 * pipeline reads the month's records into a shared map from date key to calendar marker and posts
 * a copy of it to calendarMLD. getOneDayTbData runs the day search first and then the month query.
 */
package com.pelmenex.sport_module.ui.body_fat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelmenex.data_link.CalendarHasData
import com.pelmenex.data_link.seq.TB_body_fat
import com.pelmenex.data_link.seq.util.TbBodyFatUtil
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.ui.base.BaseBodyItemData
import com.pelmenex.sport_module.ui.base.BaseDataChartMode
import com.pelmenex.sport_module.util.Util
import com.pelmenex.sport_module.view.calendar.HistoryCalendar

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BodyFatViewModel : ViewModel() {
    var calendarMLD = MutableLiveData<Map<String, HistoryCalendar.ShowLeveTag>>()
    /**
     * Keyed by date string and filled only by qureMonthHasDay, so markers from earlier month
     * queries stay in the map. Writes happen under its lock, but getShowLeveTagList hands out the
     * live map without one.
     */
    private val showLeveTagList: MutableMap<String, HistoryCalendar.ShowLeveTag> = LinkedHashMap()
    fun getShowLeveTagList(): Map<String, HistoryCalendar.ShowLeveTag> {
        return showLeveTagList
    }

    var deviceListMLD = MutableLiveData<List<String>>()
    var dataListMLD = MutableLiveData<List<BaseBodyItemData>>()
    var chartListMLD = MutableLiveData<List<BaseDataChartMode>>()
    /**
     * Only rows whose data_from equals this value are listed and charted. searchOneDayTbData may
     * replace it with the day's first source.
     */
    var mDataFrom = UserConfig.getInstance().device
    var dataType = 0
    private val dataFromList: MutableList<String>
    private val bindDeviceList: MutableList<String>
    /**
     * Appends each bound device name that is not already listed after the day's sources, mutating
     * dataFromList itself. Day sources [A, B] with bound devices [B, C] give [A, B, C], and
     * repeated calls add no duplicates.
     */
    fun getDataFromList(): List<String> {
        for (dData in bindDeviceList) {
            if (!dataFromList.contains(dData)) {
                dataFromList.add(dData)
            }
        }
        return dataFromList
    }

    /**
     * Both steps run one after the other in a single IO coroutine. The month query then subscribes
     * on its own io scheduler, so the calendar may update after the day lists.
     */
    fun getOneDayTbData(mustData: Boolean, year: Int, month: Int, day: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            searchOneDayTbData(mustData, year, month, day)
            qureMonthHasDay(year, month)
        }
    }

    /**
     * Builds 17 rows spaced an hour apart from the day's zero time, with body = i + 9.1. For
     * example, i = 3 gives time zero + 10800 and value 12.1.
     */
    private fun testOneDayTbData(year: Int, month: Int, day: Int): List<TB_body_fat> {
        val dateUtil = DateUtil(year, month, day)
        val todayZeroTime = dateUtil.zeroTime
        val dataList: MutableList<TB_body_fat> = ArrayList()
        for (i in 0..16) {
            val tbBodyFat = TB_body_fat()
            tbBodyFat.setUid(UserConfig.getInstance().newUID)
            tbBodyFat.setData_from("测试的哦eee")
            tbBodyFat.setYear(dateUtil.year)
            tbBodyFat.setMonth(dateUtil.month)
            tbBodyFat.setDay(dateUtil.day)
            tbBodyFat.setTime(todayZeroTime + i * 3600)
            tbBodyFat.setBody(i + 9 + 0.1f)
            tbBodyFat.setUploaded(0)
            dataList.add(tbBodyFat)
        }
        return dataList
    }

    /**
     * Men grade below 10 as low, below 20 as normal, below 25 as high, and danger otherwise. Women
     * use 20, 30 and 35 as the cut-offs. A value of 22 grades high for a man and normal for a
     * woman.
     */
    private fun getBodyStatus(value: Float): Int {
        if (isMan) {
            return if (value < 10) BaseBodyItemData.LEVER_LOW else if (value < 20) BaseBodyItemData.LEVER_NORMAL else if (value < 25) BaseBodyItemData.LEVER_HIGH else BaseBodyItemData.LEVER_DANGER
        } else {
            return if (value < 20) BaseBodyItemData.LEVER_LOW else if (value < 30) BaseBodyItemData.LEVER_NORMAL else if (value < 35) BaseBodyItemData.LEVER_HIGH else BaseBodyItemData.LEVER_DANGER
        }
    }

    /**
     * Read by getBodyStatus, so searchOneDayTbData must set it before grading any row.
     */
    private var isMan = true
    private fun searchOneDayTbData(mustData: Boolean, year: Int, month: Int, day: Int) {
        val tbList = TbBodyFatUtil().getOneDayBodyFatTbData(UserConfig.getInstance().newUID, year, month, day)
        // A 4G device keeps the wearer's gender, read when the day has data; other devices use
        // the app user's. A 4G day without data, or without a stored wearer, keeps the previous
        // value, true at start.
        if (tbList.size > 0 && ContextUtil.is4GDevice()) {
            val mDeviceUserUtil = TbDeviceUserUtil()
            val mTbDeviceUser = mDeviceUserUtil.getOneTbUserInfo(ContextUtil.getMyCacheImei(), ContextUtil.getMyCacheUid())
            if (mTbDeviceUser != null) isMan = mTbDeviceUser.getGender() == 1
        } else if (!ContextUtil.is4GDevice()) isMan = UserConfig.getInstance().isMale
        // Rebuilt from the day's rows in order of first appearance, so the sources of a previous
        // day do not linger.
        dataFromList.clear()
        val dataFromNotCheckList: MutableList<TB_body_fat> = ArrayList()
        val dataFromCheckList: MutableList<TB_body_fat> = ArrayList()
        // Source of the day's first row, used as a fallback. Any non-empty day therefore has at
        // least one fallback row, because the first row matches itself.
        var mFirstDataFrom: String? = ""
        if (tbList.isNotEmpty()) {
            mFirstDataFrom = tbList[0].getData_from()
        }
        var lastTime: Long = 0
        for (tbBodyDailyEntity in tbList) {
            if (!dataFromList.contains(tbBodyDailyEntity.getData_from())) {
                dataFromList.add(tbBodyDailyEntity.getData_from())
            }
            if (tbBodyDailyEntity.getData_from() == mDataFrom) {
                dataFromCheckList.add(tbBodyDailyEntity)
            }
            if (mFirstDataFrom == tbBodyDailyEntity.getData_from()) {
                dataFromNotCheckList.add(tbBodyDailyEntity)
            }
        }
        // With mustData set, a selected source that has no rows that day is switched to the first
        // row's source. Without mustData, an unmatched source leaves both lists empty apart from
        // the placeholder chart points.
        if (mustData && dataFromCheckList.size == 0 && dataFromNotCheckList.size > 0) {
            mDataFrom = mFirstDataFrom
            dataFromCheckList.addAll(dataFromNotCheckList)
        }

        val detailList: MutableList<BaseBodyItemData> = ArrayList()

        val chartList: MutableList<BaseDataChartMode> = ArrayList()
        // These are sentinels: min starts at 100 and max at 0. A value of zero or less never
        // lowers min.
        var minValue = 100f
        var maxValue = 0f
        var beforeHour = -1
        // Consecutive rows in the same hour form one bucket. When the hour changes, the previous
        // bucket becomes a chart point at the start of its hour, labelled "HH:00-HH+1:00", with
        // the bucket's max and min. For example, rows at 08:10 (20.0), 08:40 (21.5) and 09:05
        // (19.0) emit 08:00-09:00 with max 21.5 and min 20.0 when the 09:05 row arrives, and the
        // new bucket starts at 19.0.
        for (hrData in dataFromCheckList) {
            val syncTime = DateUtil(hrData.getTime(), true)
            val bslItemData = BaseBodyItemData(hrData.getTime(), syncTime.hHmmDate, Util.doubleToFloat(1, hrData.getBody()))
            bslItemData.valueStatus = getBodyStatus(bslItemData.value)
            detailList.add(bslItemData)
            if (syncTime.hour != beforeHour && beforeHour != -1) {
                val lastDate = DateUtil(lastTime, true)
                // If no positive value lowered min, min stays above max, so the low end falls back
                // to max.
                val lastValue = if (minValue > maxValue) maxValue else minValue
                val timeSt = String.format("%02d", lastDate.hour) + ":00"
                // For hour 23 this label reads "24:00".
                val endTimeSt = String.format("%02d", lastDate.hour + 1) + ":00"
                chartList.add(BaseDataChartMode(lastDate.unixTimestamp - lastDate.minute * 60 - lastDate.second, "$timeSt-$endTimeSt", maxValue, lastValue))
                lastTime = hrData.getTime()
                beforeHour = syncTime.hour
                maxValue = hrData.getBody()
                // A new bucket whose first value is not positive resets min to the 100 sentinel.
                minValue = if (hrData.getBody() > 0) hrData.getBody() else 100f
            } else {
                beforeHour = syncTime.hour
                lastTime = hrData.getTime()
                if (hrData.getBody() > maxValue) {
                    maxValue = hrData.getBody()
                }
                if (hrData.getBody() < minValue && hrData.getBody() > 0) {
                    minValue = hrData.getBody()
                }
            }
        }
        // The loop only emits a bucket on an hour change, so the final bucket is emitted here,
        // anchored at the start of its hour.
        if (dataFromCheckList.size > 0) {
            val lastValue = if (minValue > maxValue) maxValue else minValue
            val lastDateAll = DateUtil(dataFromCheckList[dataFromCheckList.size - 1].getTime(), true)
            val lastDate = DateUtil(lastDateAll.unixTimestamp - lastDateAll.minute * 60 - lastDateAll.second, true)
            val endTimeSt = String.format("%02d", lastDate.hour + 1) + ":00"
            chartList.add(BaseDataChartMode(lastDate.unixTimestamp, "${lastDate.hHmmDate}-$endTimeSt", maxValue, lastValue))
        }
        val tadayDate = DateUtil(year, month, day)
        val zeroTime = tadayDate.zeroTime
        // Adds zero-valued points at the start of the day and the start of the next day so the
        // chart spans the whole day. Both contains checks rely on BaseDataChartMode equality.
        if (!chartList.contains(BaseDataChartMode(zeroTime, "", 0f, 0f))) {
            chartList.add(0, BaseDataChartMode(tadayDate.zeroTime, "", 0f, 0f))
        }
        if (!chartList.contains(BaseDataChartMode(tadayDate.zeroTime + 60 * 60 * 24, "", 0f, 0f))) {
            chartList.add(BaseDataChartMode(tadayDate.zeroTime + 60 * 60 * 24, "", 0f, 0f))
        }
        val arrayList: MutableList<BaseBodyItemData> = ArrayList()
        // Reverses the detail rows for display.
        var i = detailList.size - 1
        while (i >= 0) {
            arrayList.add(detailList[i])
            i--
        }
        // The values are assigned on the main thread, as LiveData.setValue requires.
        viewModelScope.launch(Dispatchers.Main) {
            dataListMLD.value = arrayList
            chartListMLD.value = chartList
        }
    }

    private fun showViewList(showList: List<BaseBodyItemData>) {
        viewModelScope.launch(Dispatchers.Main) {
            dataListMLD.value = showList
        }
    }

    /**
     * Runs on Schedulers.io and reads every record of the month. Records go through a contains
     * check, so duplicates are judged by CalendarHasData equality. Each entry then writes a marker
     * under its date key, so a later entry for the same date replaces the earlier marker and its
     * unix_time.
     */
    fun qureMonthHasDay(year: Int, month: Int) {
        Observable.just(year)
                .subscribeOn(Schedulers.io())
                .map {
                    val hasDayList = ArrayList<CalendarHasData>()
                    val dateUtil = DateUtil(year, month, 1, 0, 0, 0)
                    UserConfig.getInstance().newUID
                    dateUtil.unixTimestamp
                    val tbBodyFatList = TbBodyFatUtil().getOneMonthDeviceBodyFatTbData(UserConfig.getInstance().newUID, year, month)
                    for (tbBodyFat in tbBodyFatList) {
                        val unixTime = tbBodyFat.getTime()
                        val dateUtil = DateUtil(unixTime, true)
                        val calendarHasData = CalendarHasData()
                        calendarHasData.date = dateUtil.getY_M_D()
                        calendarHasData.unixTime = unixTime
                        calendarHasData.data_from = tbBodyFat.getData_from()
                        if (!hasDayList.contains(calendarHasData)) {
                            hasDayList.add(calendarHasData)
                        }
                    }
                    if (hasDayList.size > 0) {
                        for (it in hasDayList) {
                            val showLeveTag = HistoryCalendar.ShowLeveTag()
                            // The same fixed color is used for every marked day.
                            showLeveTag.color = 0xFF081024.toInt()
                            showLeveTag.unix_time = it.unixTime
                            synchronized(showLeveTagList) { showLeveTagList.put(it.date, showLeveTag) }
                        }
                    }
                    // Returns a copy taken under the lock, so later month queries do not change
                    // the map already posted.
                    return@map synchronized(showLeveTagList) { showLeveTagList.toMap() }
                }
                .subscribe({
                    // postValue is used because this subscriber runs on the io thread.
                    calendarMLD.postValue(it)
                }, {
                    // On failure the stack trace is printed and calendarMLD keeps its previous
                    // value.
                    it.printStackTrace()
                })
    }

    /**
     * Bound device names are read once, synchronously, on the thread that constructs the view
     * model.
     */
    init {
        dataFromList = ArrayList()
        bindDeviceList = ArrayList()
        bindDeviceList.addAll(TbDeviceUserUtil().getDeviceBindListName(UserConfig.getInstance().newUID))
    }
}
