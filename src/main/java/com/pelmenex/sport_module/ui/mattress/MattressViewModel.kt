/*
 * Loads mattress records for a chosen day and turns them into LiveData for a screen: the latest
 * record, day-wide heart and breath statistics, heart points averaged per minute, hourly breath
 * ranges, a sleep summary, and a month map of days that have data. The public entry points
 * getMattressData and qureMonthHasDay do their work on Dispatchers.IO. Each result is then
 * assigned to its LiveData in a separate Dispatchers.Main launch, so observers only see values set
 * on the main thread. mDataFrom is read once at construction and selects the device for both the
 * sleep query and the bound mac/id lookup. getDataFromTb makes a single pass over the day's
 * records, updating running totals, the current heart minute bucket and the current breath hour
 * together.
 */
package com.pelmenex.sport_module.ui.mattress

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.seq.TB_mattress_data
import com.pelmenex.data_link.seq.util.TBMattressUtil
import com.pelmenex.data_link.seq.util.TbDeviceBindUtil
import com.pelmenex.data_link.sleep_data.ModuleRouteSleepService
import com.pelmenex.data_link.sleep_data.SleepDataDay
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.walk_29_data.ModuleRouteDeviceDataService
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.view.calendar.HistoryCalendar.ShowLeveTag
import com.pelmenex.sport_module.view.heart.BaseHeartChartData

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MattressViewModel : ViewModel() {
    var nowDataMLD = MutableLiveData<TB_mattress_data>()
    var avgDataMLD = MutableLiveData<MattressAvg>()
    var heartDataMLD = MutableLiveData<List<BaseHeartChartData>>()
    var breathDataMLD = MutableLiveData<List<MattressBreatheData>>()
    /**
     * Keyed by the date string of each day that has data; each value holds the marker colour and
     * that day's unix time.
     */
    var calendarMLD = MutableLiveData<MutableMap<String, ShowLeveTag>>()

    var sleepDataMLD = MutableLiveData<SleepDataDay>()


    /**
     * Read only once, so a device change after construction is not seen by this instance.
     */
    var mDataFrom: String? = UserConfig.getInstance().getDevice()
    val dataFromList = mutableListOf<String>()

    init {
        // The !! makes construction throw when no device is configured, so every later use of
        // mDataFrom!! can rely on a value.
        dataFromList.add(mDataFrom!!)
    }

    fun getMattressData(year: Int, month: Int, day: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The latest record is published only when the requested day is today. The calls run
            // in order inside one IO coroutine, and each posts its own result separately.
            if (DateUtil(year, month, day).isToday()) {
                getLastMattressData()
            }

            getMattressDataFromTb(year, month, day)
            getDataFromTb(year, month, day)
        }
    }

    fun qureMonthHasDay(year: Int, month: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // An empty result still publishes an empty map, which replaces any marks left from a
            // previously shown month.
            var fbCalendarList = ModuleRouteDeviceDataService.getInstance().queryOneTypeHasDataMonth(
                20, UserConfig.getInstance().getNewUID(), year, month
            )
            var fbCalendarMap = mutableMapOf<String, ShowLeveTag>()
            if (fbCalendarList.size > 0) {
                for (fb in fbCalendarList) {
                    var cd = ShowLeveTag()
                    // Every day found gets the same fixed colour; only unix_time and the key
                    // change between entries.
                    cd.color = -16248796
                    cd.unix_time = fb.unixTime
                    val date = fb.date
                    fbCalendarMap.put(date, cd)
                }
            }
            showCalendarView(fbCalendarMap)
        }
    }

    fun getLastMattressData() {
        // Runs on the caller's thread, which is IO when reached through getMattressData; only the
        // assignment moves to Main.
        val lastMattress = TBMattressUtil().getLastMattress(ContextUtil.getCacheModel(), ContextUtil.getMyCacheImei())
        viewModelScope.launch(Dispatchers.Main) {
            nowDataMLD.value = lastMattress
        }
    }

    fun getMattressDataFromTb(year: Int, month: Int, day: Int) {
        //<-----睡眠数据计算------->
        val dateUtil = DateUtil(year, month, day, 1, 0, 0)
        val sleep_data = SleepDataDay()
        sleep_data.date = dateUtil.getYyyyMMddDate()
        sleep_data.uid = UserConfig.getInstance().getNewUID()
        sleep_data.data_from = mDataFrom
        sleep_data.time_unix = dateUtil.unixTimestamp
        sleep_data.isMattress = true
        // The object passed to getDaySleep is the same one published below, so whatever that call
        // sets on it reaches observers.
        ModuleRouteSleepService.getInstance().getDaySleep(sleep_data)
        viewModelScope.launch(Dispatchers.Main) {
            sleepDataMLD.value = sleep_data
        }
    }

    fun getDataFromTb(year: Int, month: Int, day: Int) {

        //用户绑定的当前从设备生成的mac+id
        val cacheMac: String =
            TbDeviceBindUtil().getDeviceIdOrMac(mDataFrom!!)
        var dataList =
            TBMattressUtil().getOneDayMattressList(ContextUtil.getCacheModel(), cacheMac, year, month, day)


        //<-----在线统计数据数据-------->
        val mattressAvg = MattressAvg()

        //<--------分时 心率 算法--------->
        val heartHourList = mutableListOf<BaseHeartChartData>()

        //<--------分时呼吸数据--------->
        val breathHourList = mutableListOf<MattressBreatheData>()

        // Midnight of the requested day. Heart points are placed on this timeline as zeroTime plus
        // the record's hour and minute; for example, 08:05 becomes zeroTime + 29100.
        val zeroTime = DateUtil(year, month, day, 0, 0, 0).unixTimestamp
        if (dataList.size > 0) {
            //首条记录
            //因为呼吸需要补齐全部时间数据，所以从0点开始数据
            val dateTimeStart = DateUtil(dataList[0].times, true)

            // The breath hour currently being collected. Its min and max start from the first
            // record when that record's breath value is valid.
            var endBreathHour = dateTimeStart.hour
            // 200 is above the valid range 1..150, so a min still at 200 means the hour had no
            // valid breath value; checkMinBreath turns it into 0.
            var minBreath = 200
            var maxBreath = 0
            // The first record starts the day totals with count 1 instead of adding to them,
            // because the loop below starts at index 1.
            if (dataList[0].breathRate in 1..150) {
                mattressAvg.setMaxBreath(dataList[0].breathRate)
                mattressAvg.setMinBreath(dataList[0].breathRate)
                mattressAvg.setBreathSum(mattressAvg.getBreathSum() + dataList[0].breathRate)
                mattressAvg.setBreathCount(1)
                minBreath = dataList[0].breathRate
                maxBreath = dataList[0].breathRate
            }

            // Heart values are grouped by minute of the day, hour*60+minute, not by hour.
            var startHeartMinute = 0
            var dHeartSum = 0
            // The count starts at 0 for an empty bucket. A bucket becomes a point only when it holds
            // at least one valid heart value, so the averages never divide by zero.
            var dHeartCount = 0
            // If the first record's heart value is invalid, the bucket stays at minute 0 with
            // count 0. The first valid record at another minute then flushes nothing because of
            // the count guard.
            if (dataList[0].heart in 31..181) {
                mattressAvg.setMaxHeart(dataList[0].heart)
                mattressAvg.setMinHeart(dataList[0].heart)
                mattressAvg.setHeartSum(mattressAvg.getHeartSum() + dataList[0].heart)
                mattressAvg.setHeartCount(1)

                startHeartMinute = dateTimeStart.hour * 60 + dateTimeStart.minute
                dHeartSum = dataList[0].heart
                dHeartCount = 1
            }

            // When the first record falls in hour 0, no leading empty hours are added.
            if(endBreathHour != 0){
                //补齐之前的数据 0-当前小时的呼吸
                for (index in 0 until endBreathHour) {
                    breathHourList.add(
                        MattressBreatheData(
                            index,
                            String.format("%02d", index) + ":00",
                            0, 0
                        )
                    )
                }
            }

            //其他值
            for (index in 1 until dataList.size) {
                val dateTime = DateUtil(dataList[index].times, true)
                //心率 31~181 为有效值
                if (dataList[index].heart in 31..181) {
                    mattressAvg.setHeartSum(mattressAvg.getHeartSum() + dataList[index].heart)
                    mattressAvg.setHeartCount(mattressAvg.getHeartCount() + 1)
                    mattressAvg.setMaxMinHeart(dataList[index].heart)


                    val cHeartMinute = dateTime.hour * 60 + dateTime.minute
                    // A new point starts whenever the minute differs from the current bucket, so a
                    // minute that comes back after a different minute produces a second point. For
                    // example, 70 and 74 at 08:05, then 80 at 08:06, give one point of 72 at 08:05
                    // and leave 80 in the open bucket.
                    if (cHeartMinute != startHeartMinute) {
                        val startTime =
                            zeroTime + (startHeartMinute / 60) * 3600 + (startHeartMinute % 60) * 60
                        // Integer division, so the average is truncated.
                        if (dHeartCount > 0) heartHourList.add(BaseHeartChartData(startTime, dHeartSum / dHeartCount))

                        startHeartMinute = cHeartMinute
                        dHeartSum = dataList[index].heart
                        dHeartCount = 1
                    }else{
                        dHeartSum += dataList[index].heart
                        dHeartCount++
                    }
                }


                //统计呼吸总和及最大最小值
                //呼吸 1~150 为有效值
                if (dataList[index].breathRate in 1..150) {
                    mattressAvg.setBreathSum(mattressAvg.getBreathSum() + dataList[index].breathRate)
                    mattressAvg.setBreathCount(mattressAvg.getBreathCount() + 1)
                    mattressAvg.setMaxMinBreath(dataList[index].breathRate)
                }

                //与上一个小时时间不同时，集合前一个小时数据
                if (dateTime.hour != endBreathHour) {
                    //添加数据
                    breathHourList.add(
                        MattressBreatheData(
                            endBreathHour,
                            String.format("%02d", endBreathHour) + ":00",
                            checkMinBreath(minBreath),
                            maxBreath
                        )
                    )

                    //有跳的小时没有数据，需要补充数据
                    //dateTime.hour-startHour >1
                    // 例如：当前[8:12],上一条[5:13]  8 - 5 = 3
                    // 补充 6 7 呼吸数据
                    if (dateTime.hour - endBreathHour > 1) {
                        val diffHour = dateTime.hour - endBreathHour - 1
                        for (i in 0 until diffHour) {
                            breathHourList.add(
                                MattressBreatheData(
                                    endBreathHour + 1 + i,
                                    String.format("%02d", endBreathHour + 1 + i) + ":00",
                                    0, 0
                                )
                            )
                        }
                    }

                    //调整开始时间
                    endBreathHour = dateTime.hour

                    //设置最大最小呼吸值
                    //呼吸 1~150 为有效值
                    if (dataList[index].breathRate in 1..150) {
                        // The new hour's range is seeded from the record that opened it, or reset
                        // to the empty markers 0 and 200 when that record's breath value is
                        // invalid.
                        minBreath = dataList[index].breathRate
                        maxBreath = dataList[index].breathRate
                    }else{
                        maxBreath = 0
                        minBreath = 200
                    }
                } else {
                    //呼吸 1~150 为有效值
                    if (dataList[index].breathRate in 1..150) {
                        if (dataList[index].breathRate < minBreath) {
                            minBreath = dataList[index].breathRate
                        }
                        if (dataList[index].breathRate > maxBreath) {
                            maxBreath = dataList[index].breathRate
                        }
                    }
                }
            }


            //集合最后一个小时
            val startTime =
                zeroTime + (startHeartMinute / 60) * 3600 + (startHeartMinute % 60) * 60
            // The loop only flushes a bucket when the minute changes, so the last open bucket has
            // to be added here, or the final minute would be lost.
            if (dHeartCount > 0) heartHourList.add(BaseHeartChartData(startTime, dHeartSum / dHeartCount))

            //添加最后一条数据
            breathHourList.add(
                MattressBreatheData(
                    endBreathHour,
                    String.format("%02d", endBreathHour) + ":00",
                    checkMinBreath(minBreath),
                    maxBreath
                )
            )
        }

        AwLog.e("DevUser", "数据结算完毕哦---->"+heartHourList.size)




        //全天心率数据
        showAvgView(mattressAvg)
        showHeartViewList(heartHourList)
        //呼吸分段数据
        showBreathViewList(breathHourList)
    }


    fun getDataFromTbTest(year: Int, month: Int, day: Int) {
        val dataList = mutableListOf<BaseHeartChartData>()
        var startTime = DateUtil().getZeroTime()
        for (i in 0..(1440 - 1)) {
            dataList.add(BaseHeartChartData(startTime, Random.nextInt(70, 100)))
            startTime += 60
        }

        showHeartViewList(dataList)

        //test
        val breatheDataList = mutableListOf<MattressBreatheData>()
        for (i in 0..20) {
            val min = Random.nextInt(20, 80)
            val max = Random.nextInt(3, 10) + min
            breatheDataList.add(
                MattressBreatheData(
                    i,
                    String.format("%02d", i) + ":00",
                    min, max + min
                )
            )
        }
        showBreathViewList(breatheDataList)
    }


    /**
     * Each show method launches its own Main coroutine, so the assignments are queued in call
     * order but separately from the IO work that produced them.
     */
    private fun showAvgView(mattressAvg: MattressAvg) {
        viewModelScope.launch(Dispatchers.Main) {
            avgDataMLD.value = mattressAvg
        }
    }

    private fun showHeartViewList(dataList: List<BaseHeartChartData>) {
        viewModelScope.launch(Dispatchers.Main) {
            heartDataMLD.value = dataList
        }
    }

    private fun showBreathViewList(dataList: List<MattressBreatheData>) {
        viewModelScope.launch(Dispatchers.Main) {
            breathDataMLD.value = dataList
        }
    }


    fun showCalendarView(mMonthsData: MutableMap<String, ShowLeveTag>) {
        viewModelScope.launch(Dispatchers.Main) {

            calendarMLD.value = mMonthsData
        }
    }


    /**
     * Maps the 200 marker, meaning no valid breath value in the hour, to 0, the same value used
     * for filled-in empty hours.
     */
    private fun checkMinBreath(min: Int): Int {
        return if (min == 200) {
            0;
        } else {
            min
        }
    }
}
