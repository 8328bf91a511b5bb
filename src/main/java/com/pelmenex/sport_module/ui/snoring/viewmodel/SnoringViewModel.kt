/*
 * Loads one day's snoring summary for a device and marks, for a calendar month, which days have
 * stored summaries. getData checks an in-memory cache, then stored snoring history, and otherwise
 * builds a summary from the day's sleep window and its per-second and per-minute SpO2 records,
 * scores it natively and saves it. All work goes through launchDataLoad, which runs it on
 * Dispatchers.Default and catches failures, and results reach observers via postValue. mCacheMap
 * is shared by these coroutines, so every access is wrapped in synchronized.
 */
package com.pelmenex.sport_module.ui.snoring.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils
import com.pelmenex.app.nativeinvoke.NativeInvoker
import com.pelmenex.data_link.seq.TB_long_blood_data
import com.pelmenex.data_link.snoring.SnoringData
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.ui.long_blood.bean.LongBloodScoreBean
import com.pelmenex.sport_module.ui.snoring.model.SnoringModel
import com.pelmenex.sport_module.view.calendar.HistoryCalendar.ShowLeveTag

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SnoringViewModel : ViewModel() {

  private val mModel = SnoringModel()
  private val mUid = UserConfig.getInstance().getNewUID()
  private val mSnoringLiveData = MutableLiveData<SnoringData?>()
  private val mCalendarPointLiveData by lazy { MutableLiveData<Map<String, ShowLeveTag>>() }
  private val mError = MutableLiveData<String>()
  private val mLoading = MutableLiveData<Boolean>()
  /**
   * Keys look like "year-month-day-deviceName" with unpadded numbers, and null results are stored
   * too, so a day that produced no summary is posted as null from cache without querying again.
   */
  private val mCacheMap = HashMap<String, SnoringData?>()

  val snoringLiveData: LiveData<SnoringData?>
    get() = mSnoringLiveData


  val calendarPointLiveData: LiveData<Map<String, ShowLeveTag>>
    get() = mCalendarPointLiveData

  fun getData(deviceName: String, year: Int, month: Int, day: Int) {
    launchDataLoad {
      // The check and the read are separate locked sections, so the key is rebuilt for each.
      if (synchronized(mCacheMap) { mCacheMap.containsKey("$year-$month-$day-$deviceName") }) {
        mSnoringLiveData.postValue(synchronized(mCacheMap) { mCacheMap["$year-$month-$day-$deviceName"] })
        return@launchDataLoad
      }
      //从数据库取打鼾数据
      val snoringHistory =
        mModel.checkoutSnoringHistoryAsync(mUid, deviceName, year, month, day).await()
      snoringHistory?.let {
        //有从数据库取到数据则返回
        val spo2List = JsonUtils.getIntListJson(it.spo2s) ?: ArrayList()
        val timeStampList = ArrayList<Long>()
        JsonUtils.getIntListJson(it.timestamps)?.forEach {
          timeStampList.add(it.toLong())
        }

        val snoringData = SnoringData().apply {
          startTime = snoringHistory.start_time
          endTime = snoringHistory.end_time
          this.deviceName = snoringHistory.device_name
          this.snoring = snoringHistory.snoring
          this.avgSpo2 = snoringHistory.avg_spo2
          this.spo2List = spo2List
          this.timestampList = timeStampList
        }
        synchronized(mCacheMap) { mCacheMap["$year-$month-$day-$deviceName"] = snoringData }
        mSnoringLiveData.postValue(snoringData)

      } ?: run {
        //没从数据库取到数据则重新生成数据
        val snoringData = generateSnoringData(deviceName, year, month, day)
        synchronized(mCacheMap) { mCacheMap["$year-$month-$day-$deviceName"] = snoringData }
        mSnoringLiveData.postValue(snoringData)
      }
    }
  }

  /**
   * 生成数据
   *
   * 打鼾=睡眠开始时间到结束时间的每秒血氧算法结果
   * 打鼾次数=暂时没有
   * 平均血氧=每秒数据的平均值
   * spo2List=每分钟数据
   * timeStampList=每分钟时间戳
   */
  private suspend fun generateSnoringData(
    deviceName: String,
    year: Int,
    month: Int,
    day: Int
  ): SnoringData? {
    //获取对应年月日的睡眠分析
    val sleepData =
      mModel.checkoutSleepDataAsync(mUid, deviceName, year, month, day).await() ?: return null
    // The sleep record's start and end bound both SpO2 queries below, so a day without a sleep
    // record yields null before anything is queried or saved.
    val startTime = sleepData.start_time
    val endTime = sleepData.end_time
    //获取每秒血氧数据
    val tbLongBloodDataList = mModel.checkoutSecondSpo2Async(mUid, deviceName, startTime, endTime).await()
    //计算显著性打鼾
    val snoring = calculateSnoring(tbLongBloodDataList)
    //每分钟血氧数据
    val protoBuf80DataList = mModel.checkoutMinuteSpo2Async(mUid, deviceName, startTime, endTime).await()

    val spo2List = ArrayList<Int>()
    val timeStampList = ArrayList<Long>()
    protoBuf80DataList.forEach {
      spo2List.add(it.avg_blood_oxygen)
      timeStampList.add(it.time)
    }
    val spo2ListJson = JsonUtils.toJson(spo2List)
    val timeStampListJson = JsonUtils.toJson(timeStampList)
    //计算数据条数和总和
    var rate = 0
    var count = 0
    // map is used only for its side effects: every reading in every per-second record is counted
    // and summed.
    tbLongBloodDataList.map {
      val bloods = JsonUtils.getIntListJson(it.bloods)
      count += bloods.size
      rate += bloods.sum()
    }
    //计算平均血氧
    val avgSpo2 = if (rate == 0) 0 else rate / count

    //存进数据库
    val result = mModel.saveSnoringHistoryAsync(
      mUid,
      year,
      month,
      day,
      startTime,
      endTime,
      deviceName,
      snoring,
      spo2ListJson,
      timeStampListJson,
      avgSpo2
    ).await()

    // The summary is returned only when the save reports success; otherwise getData caches and
    // posts null.
    if (result) return SnoringData(startTime, endTime, deviceName, snoring, avgSpo2, timeStampList, spo2List)

    return null
  }

  /**
   * 计算 OSAHS 风险
   * @param tbLongBloodDataList 每秒血氧数据
   */
  private fun calculateSnoring(tbLongBloodDataList: List<TB_long_blood_data>): Int {
    val spo2List = ArrayList<Int>()
    tbLongBloodDataList.forEach {
      spo2List.addAll(JsonUtils.getIntListJson(it.bloods))
    }
    // Fewer than 3000 flattened per-second readings skip the native call and score -1, as do an
    // unparsable result or a missing osahs_risk.
    if (spo2List.size < 3000) return -1

    val doubleArray = DoubleArray(spo2List.size)
    for (i in spo2List.indices) {
      doubleArray[i] = spo2List[i].toDouble()
    }
    return JsonUtils.fromJson(
      NativeInvoker().GetSpo2ForListJson(doubleArray),
      LongBloodScoreBean::class.java
    )?.result?.osahs_risk ?: -1
  }

  /**
   *  更新日历的有数据的点
   * @param deviceName 设备名字
   * @param year 年
   * @param month 月
   */
  fun updateCalendarPoint(deviceName: String, year: Int, month: Int) {
    launchDataLoad {
      val snoringHistoryList =
        mModel.checkoutSnoringHistoryAsync(mUid, deviceName, year, month).await()
      val pointDateList = HashMap<String, ShowLeveTag>()
      val dateUtil = DateUtil()
      for (snoringHistory in snoringHistoryList) {
        // Each day is keyed by the date of its end_time, with a null end time read as 0, and the
        // first tag for a date is kept.
        dateUtil.setUnixTimestamp(snoringHistory.end_time ?: 0L)
        pointDateList.run {
          containsKey(dateUtil.y_M_D).apply {
            if (!this) {
              put(dateUtil.y_M_D, ShowLeveTag())
            }
          }
        }
      }
      mCalendarPointLiveData.postValue(pointDateList)
    }
  }

  /**
   * viewModelScope starts on the main thread, so the loading and error values are set there with
   * setValue while the block itself runs on Default. Any Throwable, including from await, is
   * logged and stored as an error message, and loading is cleared in finally whether the block
   * succeeds or fails.
   */
  private fun launchDataLoad(block: suspend () -> Unit) = viewModelScope.launch {
    try {
      mLoading.value = true
      withContext(Dispatchers.Default) { block() }
    } catch (e: Throwable) {
      mError.value = e.message ?: "unknown error"
      LogUtils.e("SnoringViewModel", e.message)
    } finally {
      mLoading.value = false
    }
  }
}
