/*
 * Loads one day of blood potassium, blood ketone or uric acid readings, as chosen by dataType, and
 * publishes them as a list of graded items, hourly min/max chart bars and per-month calendar
 * marks. getOneDayTbData drives it: on the IO dispatcher it runs searchOneDayTbData, which posts
 * items and bars through a Main-dispatcher launch, then qureMonthHasDay, which posts the calendar
 * map from RxJava's IO scheduler. dataType and mDataFrom must be set before a query, because both
 * the table choice and the source filter read them then. dataFromList is rebuilt by each day
 * query, and showLeveTagList keeps growing across month queries.
 */
package com.pelmenex.sport_module.ui.blood_potassium

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmenex.data_link.CalendarHasData
import com.pelmenex.data_link.seq.util.TbBloodPotassiumUtil
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.ui.base.BaseBodyItemData
import com.pelmenex.sport_module.ui.base.BaseDataChartMode
import com.pelmenex.sport_module.ui.blood_potassium.bean.BloodPotassiumItemData
import com.pelmenex.sport_module.util.Util
import com.pelmenex.sport_module.view.calendar.HistoryCalendar
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BloodPotassiumViewModel : ViewModel() {
    /**
     * Chooses the table and the thresholds: 22, 23 and 24 are handled; any other value gives empty
     * lists and LEVER_NORMAL status.
     */
    var dataType = 0

    /**
     * Receives a snapshot copy of showLeveTagList, keyed by the y_M_D date string of each day that
     * has records.
     */
    var calendarMLD = MutableLiveData<MutableMap<String, HistoryCalendar.ShowLeveTag>>()
    val showLeveTagList = mutableMapOf<String, HistoryCalendar.ShowLeveTag>()
    var dataListMLD = MutableLiveData<List<BaseBodyItemData>>()
    var chartListMLD = MutableLiveData<List<BaseDataChartMode>>()
    /**
     * Source name used to filter one day's records; only records whose dataFrom equals it reach
     * the list and chart.
     */
    var mDataFrom: String? = UserConfig.getInstance().device
        set
    /**
     * Sources seen in the last day query, plus bound device names once getDataFromList has run.
     */
    private val dataFromList = mutableListOf<String>()
    private val bindDeviceList = mutableListOf<String>()
    /**
     * Chooses the uric acid threshold in getValueStatus; it is reassigned during
     * searchOneDayTbData.
     */
    var isMan = true

    /**
     * Bound device names for the current user are read once, when the ViewModel is created.
     */
    init {
        bindDeviceList.addAll(
            TbDeviceUserUtil().getDeviceBindListName(
                UserConfig.getInstance().newUID
            )
        )
    }

    /**
     * Appends each bound device that is not yet present, so the result is the last day's sources
     * followed by any bound devices missing from them; it returns the live list, not a copy.
     */
    fun getDataFromList(): List<String> {
        for (s in bindDeviceList) {
            if (!dataFromList.contains(s)) {
                dataFromList.add(s)
            }
        }
        return dataFromList
    }

    /**
     * The day query runs before the month query in the same coroutine, and both do their storage
     * reads off the main thread.
     */
    fun getOneDayTbData(year: Int, month: Int, day: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            searchOneDayTbData(year, month, day)
            qureMonthHasDay(year, month)
        }
    }

    private fun testOneDayTbData(year: Int, month: Int, day: Int): MutableList<BloodPotassiumItemData> {
        var time = DateUtil(year, month, day).getZeroTime()
        val list = mutableListOf<BloodPotassiumItemData>()
        for (i in 0 until 20) {
            list.add(
                BloodPotassiumItemData("测试的哦",
                    time + i * 3600,
                    (5 + i * 0.1).toFloat()
                )
            )
        }
        return list
    }

    /**
     * Maps each table's row to BloodPotassiumItemData; potassium values are converted with
     * toFloat, while ketone and uric acid values are passed unchanged.
     */
    private fun getOneDayFromOtherTb(
        year: Int,
        month: Int,
        day: Int
    ): MutableList<BloodPotassiumItemData> {
        val list = mutableListOf<BloodPotassiumItemData>()
        when (dataType) {
            // blood potassium
            22 -> {
                TbBloodPotassiumUtil().getPotassiumOneDayTbData(
                    UserConfig.getInstance().newUID,
                    year, month, day
                ).forEach {
                    list.add(
                        BloodPotassiumItemData(
                            it.data_from,
                            it.time, it.value.toFloat()
                        )
                    )
                }
            }
            // blood ketones
            23 -> {
                TbBloodPotassiumUtil().getKetonesOneDayTbData(
                    UserConfig.getInstance().newUID,
                    year, month, day
                ).forEach {
                    list.add(
                        BloodPotassiumItemData(
                            it.data_from,
                            it.time, it.value
                        )
                    )
                }
            }
            // uric acid
            24 -> {
                TbBloodPotassiumUtil().getUricAcidOneDayTbData(
                    UserConfig.getInstance().newUID,
                    year, month, day
                ).forEach {
                    list.add(
                        BloodPotassiumItemData(
                            it.data_from,
                            it.time, it.value
                        )
                    )
                }
            }
        }

        return list
    }

    /**
     * Grades a value for the current dataType. Potassium: 3.4 is low, 5.51 is normal and 5.6 is
     * danger. Ketones: 0.301 is normal and 0.31 is danger. Uric acid: 400 is normal for a man but
     * danger for a woman, because the limits are below 420 and below 360.
     */
    private fun getValueStatus(value: Float):Int{
        var status= BaseBodyItemData.LEVER_NORMAL

        when(dataType){
            22 -> {
                status = if(value<3.5){
                    BaseBodyItemData.LEVER_LOW
                }else if(value<=5.51){
                    BaseBodyItemData.LEVER_NORMAL
                }else{
                    BaseBodyItemData.LEVER_DANGER
                }
            }
            23 -> {
                status = if(value<=0.301){
                    BaseBodyItemData.LEVER_NORMAL
                }else{
                    BaseBodyItemData.LEVER_DANGER
                }
            }
            24 -> {
                status = if(isMan){
                    if(value<420){
                        BaseBodyItemData.LEVER_NORMAL
                    }else{
                        BaseBodyItemData.LEVER_DANGER
                    }
                }else{
                    if(value<360){
                        BaseBodyItemData.LEVER_NORMAL
                    }else{
                        BaseBodyItemData.LEVER_DANGER
                    }
                }
            }
        }

        return status
    }


    private fun searchOneDayTbData(year: Int, month: Int, day: Int){
        var list= getOneDayFromOtherTb(year, month,day)
        // A 4G device keeps the wearer's gender, read on a day with data; other devices use the app
        // user's. A 4G day without data, or without a stored wearer, keeps the earlier value (true
        // at start). isMan picks the uric acid threshold.
        if(list.size>0 && ContextUtil.is4GDevice()) {
            var device_user = TbDeviceUserUtil().getOneTbUserInfo(ContextUtil.getMyCacheImei(), ContextUtil.getMyCacheUid())
            if (device_user != null) {
                this.isMan = device_user.getGender() == 1
            }
        } else if (!ContextUtil.is4GDevice()) {
            this.isMan = UserConfig.getInstance().isMale
        }
        // The source list is rebuilt from this day's records alone, so sources from earlier days
        // drop out.
        dataFromList.clear()
        var dealList = mutableListOf<BloodPotassiumItemData>()
        for (it in list) {
            if (!dataFromList.contains(it.dataFrom)) {
                dataFromList.add(it.dataFrom)
            }
            if(it.dataFrom==mDataFrom){
                dealList.add(it)
            }
        }

        var listItemData = mutableListOf<BaseBodyItemData>()
        var listChartData = mutableListOf<BaseDataChartMode>()

        // hour of the bucket being collected, -1 before the first entry
        var zeroTime = -1
        var lastTime = 0L
        var maxValue = 0f
        // Acts as a sentinel: values of 0 or less never lower the minimum, so a bucket with no
        // positive value keeps 10000.
        var minValue = 10000f
        for (i in dealList.indices) {
            val dateUtil = DateUtil(dealList[i].time, true)
            val itemBean = BaseBodyItemData(
                dealList[i].time, dateUtil.hHmmDate,
                Util.doubleToFloat(1, dealList[i].value))
            itemBean.valueStatus = getValueStatus(itemBean.value)
            listItemData.add(itemBean)

            // A change of hour flushes the previous bucket, labelled from the hour of its last
            // record; the very first record only starts a bucket.
            if (dateUtil.hour != zeroTime && zeroTime != -1) {
                val oldDateUtil = DateUtil(lastTime, true)
                // When the sentinel is still above the max because no positive value arrived, the
                // max is used as the bar's minimum.
                var minV=if(minValue>maxValue){ maxValue }else{ minValue }
                val name = String.format("%02d", oldDateUtil.hour)
                    .toString() + ":00" + "-" + String.format("%02d", oldDateUtil.hour + 1)
                    .toString() + ":00"
                // The bar's timestamp is the last record's time with its minutes and seconds
                // removed, giving the start of that hour.
                listChartData.add(BaseDataChartMode(oldDateUtil.unixTimestamp - oldDateUtil.minute * 60 - oldDateUtil.second,
                    name, maxValue, minV))
                lastTime = dealList[i].time
                zeroTime = dateUtil.hour
                maxValue = dealList[i].value
                // The new bucket starts from the current record, and a non-positive value leaves
                // the minimum at the sentinel.
                minValue = if (dealList[i].value > 0) dealList[i].value else 10000f
            } else {
                zeroTime = dateUtil.hour
                lastTime = dealList[i].time
                if (dealList[i].value > maxValue) {
                    maxValue = dealList[i].value
                }
                if (dealList[i].value < minValue && dealList[i].value > 0) {
                    minValue = dealList[i].value
                }
            }
        }

        // The loop only flushes a bucket when the hour changes, so the final bucket is added here;
        // in the example above it becomes the 09:00-10:00 bar with 4.8 as both max and min.
        if(dealList.size>0) {
            var minV=if(minValue>maxValue){ maxValue }else{ minValue }
            val oldDateUtil = DateUtil(dealList[dealList.size - 1].time, true)
            val dateUtil = DateUtil(
                oldDateUtil.unixTimestamp - oldDateUtil.minute * 60 - oldDateUtil.second,
                true
            )
            val name = String.format("%02d", dateUtil.hour + 1)
                .toString() + ":00"
            listChartData.add(BaseDataChartMode(dateUtil.unixTimestamp,
                dateUtil.hHmmDate + "-" + name, maxValue, minV))
        }

        // Zero-valued points at the day's zero time and at zero time plus 86400 seconds pin the
        // chart's axis to the full day; each is added only if an equal entry is not already
        // present.
        val dateUtil = DateUtil(year, month, day)
        if (!listChartData.contains(
                BaseDataChartMode(
                    dateUtil.zeroTime,
                    "",
                    0f,
                    0f
                )
            )) {
            // Inserted at index 0 so the start-of-day point comes before the hourly bars.
            listChartData.add(0, BaseDataChartMode(dateUtil.zeroTime, "", 0f, 0f))
        }
        if (!listChartData.contains(
                BaseDataChartMode(
                    dateUtil.zeroTime + 24 * 3600,
                    "",
                    0f,
                    0f
                )
            )) {
            listChartData.add(
                BaseDataChartMode(
                    dateUtil.zeroTime + 24 * 3600,
                    "",
                    0f,
                    0f
                )
            )
        }

        // The item list is published in the reverse of the stored record order, while the chart
        // bars keep ascending hour order.
        var reListItemData = mutableListOf<BaseBodyItemData>()
        for (i in listItemData.size-1 downTo 0) {
            reListItemData.add(listItemData[i])
        }

        // LiveData.value must be set on the main thread, and this function runs on the IO
        // dispatcher.
        viewModelScope.launch(Dispatchers.Main) {
            dataListMLD.value = reListItemData
            chartListMLD.value = listChartData
        }
    }

    private fun showViewList(showList: MutableList<BaseBodyItemData>){
        viewModelScope.launch(Dispatchers.Main) {
            dataListMLD.value = showList
        }
    }



    /**
     * Builds one entry per record of the month for the current dataType; an entry is skipped when
     * the list already holds an equal one, by CalendarHasData's equality.
     */
    private fun getMonthCalendar(year: Int, month: Int): MutableList<CalendarHasData> {
        val list = mutableListOf<CalendarHasData>()
        when (dataType) {
            22 -> {
                TbBloodPotassiumUtil().getPotassiumMonthTbData(
                    UserConfig.getInstance().newUID,
                    year, month
                ).forEach {
                    val dateUtil = DateUtil(it.time, true)
                    val calendarHasData = CalendarHasData()
                    calendarHasData.date = dateUtil.y_M_D
                    calendarHasData.unixTime = it.time
                    calendarHasData.data_from = it.data_from
                    if (!list.contains(calendarHasData)) {
                        list.add(calendarHasData)
                    }
                }
            }
            23 -> {
                TbBloodPotassiumUtil().getKetonesMonthTbData(
                    UserConfig.getInstance().newUID,
                    year, month
                ).forEach {
                    val dateUtil = DateUtil(it.time, true)
                    val calendarHasData = CalendarHasData()
                    calendarHasData.date = dateUtil.y_M_D
                    calendarHasData.unixTime = it.time
                    calendarHasData.data_from = it.data_from
                    if (!list.contains(calendarHasData)) {
                        list.add(calendarHasData)
                    }
                }
            }
            24 -> {
                TbBloodPotassiumUtil().getUricAcidMonthTbData(
                    UserConfig.getInstance().newUID,
                    year, month
                ).forEach {
                    val dateUtil = DateUtil(it.time, true)
                    val calendarHasData = CalendarHasData()
                    calendarHasData.date = dateUtil.y_M_D
                    calendarHasData.unixTime = it.time
                    calendarHasData.data_from = it.data_from
                    if (!list.contains(calendarHasData)) {
                        list.add(calendarHasData)
                    }
                }
            }
        }

        return list
    }

    /**
     * Results accumulate in showLeveTagList and are never removed, so days marked by earlier month
     * queries stay in every later snapshot.
     */
    fun qureMonthHasDay(year: Int, month: Int) {
        Observable.just(year)
            .subscribeOn(Schedulers.io()) //指定 subscribe() 发生在 IO 线程
            .map {
                var list = getMonthCalendar(year, month)
                if (list.size > 0) {
                    // Tags are keyed by date, so when a day has several records, the last one
                    // written supplies unix_time.
                    list.forEach {
                        val tag = HistoryCalendar.ShowLeveTag()
                        tag.color = -16248796
                        tag.unix_time = it.unixTime
                        synchronized(showLeveTagList) { showLeveTagList.put(it.date!!, tag) }
                    }
                }

                // A copy is returned under the same lock, so the posted map does not change when
                // later queries add tags.
                return@map synchronized(showLeveTagList) { showLeveTagList.toMutableMap() }
            }
            .subscribe({
                // postValue is used because this callback runs on the IO scheduler, not on the
                // main thread.
                calendarMLD.postValue(it)
            }, {
                // A failure in the storage read or the mapping is only printed, and calendarMLD
                // keeps its previous value.
                it.printStackTrace()
            })

    }

}
