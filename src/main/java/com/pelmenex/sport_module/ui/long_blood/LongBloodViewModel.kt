/*
 * Loads one day of long-term blood-oxygen records for the current user and one chosen data source,
 * turns them into chart series, summary figures and a score, and marks the calendar days that hold
 * data. getBloodData starts a background coroutine. Under a lock on the view model it calls
 * getDataFromTb, which resets the summary fields, reads the day's table rows and per-minute device
 * rows, and fills the counters. It then launches three main-thread LiveData updates. Afterwards
 * qureMonthHasDay queries the month on an RxJava io thread and posts a copy of the shared tag map.
 * The summary vars are written before those updates are launched, so observers reacting to the
 * chart lists can read them.
 */
package com.pelmenex.sport_module.ui.long_blood

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmenex.app.nativeinvoke.NativeInvoker
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.CalendarHasData
import com.pelmenex.data_link.seq.TB_long_blood_data
import com.pelmenex.data_link.seq.util.TBLongBloodUtil
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.common.sql.ProtoBuf_80_data
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.file.FileUtils
import com.pelmenex.sport_module.ui.long_blood.bean.LongBloodScoreBean
import com.pelmenex.sport_module.view.calendar.HistoryCalendar
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.litepal.crud.DataSupport

class LongBloodViewModel : ViewModel() {

    /**
     * Counted in seconds: each accepted per-minute device row adds 60.
     */
    var durationTime = 0
    var low90Duration = 0      //90以下时间
    /**
     * A table reading in 60..100 counts here when it is more than 4 below the previous counted
     * reading.
     */
    var downLow4Duration = 0   //下降4%以上次数
    /**
     * Drops per hour of durationTime, rounded to one decimal.
     */
    var downLowAvg4Duration = 0.0  //每小时下降4%以上次数
    var avgBloodNumber = 0
    /**
     * 100 acts as a sentinel. Readings of 100 never lower it, and getDataFromTb turns an unchanged
     * 100 into 0.
     */
    var minBloodNumber = 100
    var avgHeartNumber = 0
    var bloodScore = 0   //健康评分

    var baseDataMLD = MutableLiveData<List<LongBloodChartData>>()
    var heartDataMLD = MutableLiveData<List<LongBloodChartData>>()
    var moveDataMLD = MutableLiveData<List<LongBloodMoveData>>()
    var calendarMLD = MutableLiveData<MutableMap<String, HistoryCalendar.ShowLeveTag>>()
    /**
     * Shared across calls and months and never cleared. Every access is inside synchronized
     * blocks, because qureMonthHasDay runs on io threads.
     */
    val showLeveTagList = mutableMapOf<String, HistoryCalendar.ShowLeveTag>()


    /**
     * Seeded from user config. If it is empty, the first table row's source for the day is
     * adopted. getDataFromTb asserts it is non-null.
     */
    var mDataFrom: String? = null
    var lastSelectDate = ""
    /**
     * Grows with every source seen in table rows, plus bound devices once getDataFromList runs. It
     * is never cleared.
     */
    private val dataFromList = mutableListOf<String>()

    private val bindDeviceList: MutableList<String> = mutableListOf()


    init {
        mDataFrom = UserConfig.getInstance().device
        bindDeviceList.addAll(TbDeviceUserUtil().getDeviceBindListName(UserConfig.getInstance().newUID))
    }

    /**
     * Returns the live list rather than a copy, so callers also see sources that getDataFromTb
     * adds later.
     */
    fun getDataFromList(): MutableList<String> {
        for (it in bindDeviceList) {
            if (!dataFromList.contains(it)) {
                dataFromList.add(it)
            }
        }
        return dataFromList
    }

    /**
     * The lock keeps two calls from interleaving the reset and accumulation of the shared summary
     * fields. The calendar query runs after the lock is released.
     */
    fun getBloodData(year: Int, month: Int, day: Int) {
        GlobalScope.launch {
            synchronized(this@LongBloodViewModel) {
                getDataFromTb(year, month, day)
            }
            qureMonthHasDay(year, month)
        }.start()
    }

    /**
     * Restores the starting values, including the 100 sentinel for the minimum.
     */
    private fun clearData() {
        durationTime = 0
        low90Duration = 0
        downLow4Duration = 0
        downLowAvg4Duration = 0.0
        avgBloodNumber = 0
        minBloodNumber = 100
        avgHeartNumber = 0
        bloodScore = 0
    }

    private fun getDataFromTb(year: Int, month: Int, day: Int) {
        clearData()

        val bloodUtil = TBLongBloodUtil()
        val uid = UserConfig.getInstance().newUID
        val tbList = bloodUtil.getOneDayDataTb(uid, year, month, day)
        // Only an empty string triggers adoption; a null value would throw here.
        if (mDataFrom!!.length == 0 && tbList.size > 0) {
            mDataFrom = tbList[0].data_from
        }
        // Decides whether the per-minute device rows are queried at all.
        val isHasDataInDevice = bloodUtil.hasDataFromDevice(uid, mDataFrom!!, year, month, day)// 是否包含这一天的原数据

        val bloodDataList = mutableListOf<LongBloodChartData>()
        val heartDataList = mutableListOf<LongBloodChartData>()
        var bloodLong = 0
        var millHeartLong = 0
        var bloodNumber = 0
        var heartNumber = 0
        var pastAvgBloodNumber = 0
        var firstTimeStamp = 0L

        // Every row's source is recorded, but only rows from mDataFrom feed the figures.
        for (bloodBean in tbList) {
            if (!dataFromList.contains(bloodBean.data_from)) {
                dataFromList.add(bloodBean.data_from)
            }
            if (bloodBean.data_from != mDataFrom) {
                continue
            }
            if (firstTimeStamp == 0L) {
                firstTimeStamp = bloodBean.time_stamp
            }

            val bloodList = JsonUtils.getIntListJson(bloodBean.bloods)
            val heartList = JsonUtils.getIntListJson(bloodBean.hearts)

            // Each value is charted at the row timestamp plus its position in the list.
            for ((index, blood) in bloodList.withIndex()) {
                if (blood in 60..100) {
                    bloodDataList.add(LongBloodChartData((bloodBean.time_stamp + index), blood))
                    if (blood > 10) {//过滤无效值
                        //下降次数
                        if (pastAvgBloodNumber - blood > 4) {
                            // Example: previous 97 and current 92 gives 5, so it counts. 96 to 92
                            // gives exactly 4 and does not. The first reading is compared with 0,
                            // so it can never count.
                            downLow4Duration++
                        }
                        pastAvgBloodNumber = blood
                        bloodNumber += blood
                        bloodLong++
                    }
                    // A reading of 60 is charted and averaged but excluded from the minimum.
                    if (61 <= blood && blood < minBloodNumber) {
                        minBloodNumber = blood
                    }
                }
            }
            for ((index, heart) in heartList.withIndex()) {
                // Heart values from 21 to 235 are kept.
                if (21 <= heart && heart < 236) {
                    heartNumber += heart
                    millHeartLong++

                    heartDataList.add(LongBloodChartData(bloodBean.time_stamp + index, heart))
                }
            }
        }

        val dataList = if (isHasDataInDevice) {
            // Rows are ordered by time, then seq, so the hourly grouping below meets each hour's
            // rows consecutively.
            DataSupport.where("uid=? and year=? and month=? and day=? and data_from=?", "" + uid, "" + year, "" + month, "" + day, mDataFrom)
                    .order("time asc,seq asc").find(ProtoBuf_80_data::class.java)
        } else {
            mutableListOf<ProtoBuf_80_data>()
        }
        //长血氧视图数据
        val bloodList = mutableListOf<LongBloodChartData>()
        val bloodHeartList = mutableListOf<LongBloodChartData>()
        val dateUtil = DateUtil(year, month, day, 0, 0, 0)
        // Zero points at the start of the day and 86400 later stretch both charts over the whole
        // day.
        bloodList.add(LongBloodChartData(dateUtil.unixTimestamp, 0))
        bloodHeartList.add(LongBloodChartData(dateUtil.unixTimestamp, 0))


        val moveDataList = mutableListOf<LongBloodMoveData>()
        for (protoBufBean in dataList) {
            var spo2 = protoBufBean.avg_blood_oxygen
            //血氧
            if (spo2 in 50..100) {
                durationTime += 60
                bloodList.add(LongBloodChartData(protoBufBean.time.toLong(), protoBufBean.avg_blood_oxygen))
                // Inside the outer range this means 50..89; each such row adds 60 seconds below
                // 90.
                if (spo2 in 1..89) {
                    low90Duration += 60
                }
                //心率
                if (protoBufBean.avg_bpm > 20) {
                    bloodHeartList.add(LongBloodChartData(protoBufBean.time.toLong(), protoBufBean.avg_bpm))
                }
                //运动量
                val sleepDataString = JsonUtils.getIntListJson(protoBufBean.sleepData)
                // Movement is the third element of the sleepData list, or 0 when the list is
                // shorter.
                val moveMent = if (sleepDataString.size > 2) sleepDataString[2] else 0

                moveDataList.add(LongBloodMoveData(protoBufBean.time.toLong(), protoBufBean.hour, "${String.format(Locale.ENGLISH, "%02d", protoBufBean.hour)}:00", moveMent))
            }
        }
        bloodList.add(LongBloodChartData(dateUtil.unixTimestamp + 86400, 0))
        bloodHeartList.add(LongBloodChartData(dateUtil.unixTimestamp + 86400, 0))

        //平均血氧
        avgBloodNumber = if (bloodLong > 0) {
            (bloodNumber / bloodLong)
        } else {
            0
        }
        if (minBloodNumber == 100) {
            minBloodNumber = 0
        }
        AwLog.i("JohnDoe", "血氧总数据: $bloodNumber" + " 长度: " + bloodLong)

        //平均心率
        if (millHeartLong > 0) {
            avgHeartNumber = heartNumber / millHeartLong
        }
        // Drops come from table readings, while the duration comes from device rows. With no
        // device rows the rate stays 0.0.
        if (downLow4Duration > 0 && durationTime > 0) {
            // Example: 5 drops over 10800 s gives 5/10800*3600 = 1.667, times 10 rounds to 17,
            // which yields 1.7.
            downLowAvg4Duration = (downLow4Duration * 1.0f / durationTime * 3600 * 10.0).roundToInt() / 10.0
        }
        //健康评分
        val dataList1 = DoubleArray(bloodDataList.size)
        for (index in 0..dataList1.lastIndex) {
            dataList1[index] = bloodDataList[index].value.toDouble()
        }
        // At least three readings are needed; otherwise the score is 0.
        if (bloodDataList.size > 2) {
            val scoreJson = NativeInvoker().GetSpo2ForListJson(dataList1)
            if (null != scoreJson && scoreJson.isNotEmpty()) {
                val bloodScoreBean = JsonUtils.fromJson(scoreJson, LongBloodScoreBean::class.java)
                if (bloodScoreBean.result != null) {
                    bloodScore = bloodScoreBean.result.spo2_score
                }
            }
            // Any earlier file for the same user, source and day is deleted before the readings
            // array is written again.
            val fileName = "$uid-$mDataFrom-spo2-$year-$month-$day.txt"
            val path = AppConfigUtil.getBaseSdPath() + "Zeroner/vitality/spo2/" + fileName
            if (File(path).exists()) {
                File(path).delete()
            }
            FileUtils.write2SDFromString_1("Zeroner/vitality/spo2/",fileName, JsonUtils.toJson(dataList1))
        } else {
            bloodScore = 0
        }

        //运动量
        val moveDataList1 = mutableListOf<LongBloodMoveData>()
        // Sums consecutive rows of the same hour. On an hour change, it emits the total labelled
        // with the previous hour's last row. Example: hours 1,1,2 with values 3,4,5 give 1→7 and
        // 2→5.
        var copyMoveHour = if (moveDataList.size > 0) moveDataList[0].hour else 0
        var moveMentTotal = 0
        for ((index, element) in moveDataList.withIndex()) {
            if (copyMoveHour == element.hour) {
                moveMentTotal += element.value
            } else {
                moveDataList1.add(LongBloodMoveData(moveDataList[index - 1].time, moveDataList[index - 1].hour, moveDataList[index - 1].hourStr, moveMentTotal))
                moveMentTotal = element.value
                copyMoveHour = element.hour
            }
        }
        // Flushes the total of the final hour, which the loop never emits.
        if (moveDataList.size > 0) {
            moveDataList1.add(LongBloodMoveData(moveDataList[moveDataList.size - 1].time, moveDataList[moveDataList.size - 1].hour, moveDataList[moveDataList.size - 1].hourStr, moveMentTotal))
        }
        moveDataList.clear()
        //每小时取一条，无数据的小时补0
        for (hour in 0..23) {
            val moveData = moveDataList1.find { it.hour == hour }
            if (moveData != null) {
                moveDataList.add(moveData)
            } else {
                moveDataList.add(LongBloodMoveData(0, hour, "${String.format(Locale.ENGLISH, "%02d", hour)}:00", 0))
            }
        }
        // Each of these calls launches its own main-thread update, since this method runs off the
        // main thread.
        showViewList(bloodList)
        showHeartViewList(bloodHeartList)
        showMoveViewList(moveDataList)
    }

    fun qureMonthHasDay(year: Int, month: Int) {
        // Runs on an io thread, and the result is posted with postValue.
        Observable.just(year).subscribeOn(Schedulers.io())
                .map {
                    val calendarDataList = mutableListOf<CalendarHasData>()

                    val start = DateUtil(year, month, 1, 0, 0, 0)
                    val uid = UserConfig.getInstance().newUID
                    // The window runs from the first of the month through 31 days later. In
                    // shorter months it also covers early days of the next month, and those get
                    // tagged under their own dates.
                    val beatList = DataSupport.where("uid=? and time_stamp>=? and time_stamp<=?", uid.toString(), "" + start.unixTimestamp, "" + (start.unixTimestamp + 86400 * 31))
                            .find(TB_long_blood_data::class.java)

                    for (beatInfo in beatList) {
                        val callDate = DateUtil(beatInfo.time_stamp, true)
                        val data = CalendarHasData()
                        data.date = callDate.y_M_D
                        data.unixTime = beatInfo.time_stamp
                        data.data_from = beatInfo.data_from
                        // Deduplication depends on how CalendarHasData defines equality.
                        if (!calendarDataList.contains(data)) {
                            calendarDataList.add(data)
                        }
                    }
                    if (calendarDataList.size > 0) {
                        for (calendarData: CalendarHasData in calendarDataList) {
                            val showLeveTag = HistoryCalendar.ShowLeveTag()
                            showLeveTag.color = -16248796
                            showLeveTag.unix_time = calendarData.unixTime
                            val key = calendarData.date
                            // Keyed by the date string, so a later row for the same date replaces
                            // the tag.
                            synchronized(showLeveTagList) { showLeveTagList.put(key, showLeveTag) }
                        }
                    }
                    // The map is copied, so the posted value does not change when later calls add
                    // more tags.
                    synchronized(showLeveTagList) { showLeveTagList.toMutableMap() }
                }
                .subscribe({
                    calendarMLD.postValue(it)
                }, {
                    it.printStackTrace()
                })
    }

    private fun showViewList(showList: MutableList<LongBloodChartData>) {
        // Launching on Dispatchers.Main lets the value be set directly even though the caller runs
        // on a background thread.
        viewModelScope.launch(Dispatchers.Main) {
            baseDataMLD.value = showList
        }
    }

    private fun showHeartViewList(showList: MutableList<LongBloodChartData>) {
        viewModelScope.launch(Dispatchers.Main) {
            heartDataMLD.value = showList
        }
    }

    private fun showMoveViewList(showList: MutableList<LongBloodMoveData>) {
        viewModelScope.launch(Dispatchers.Main) {
            moveDataMLD.value = showList
        }
    }
}
