/*
 * Loads three-lead ECG recordings for one device and day and hands them to a screen through
 * LiveData. beginGet4gNetTime gets the day's timestamp list from a local table or the network, and
 * collectTimeList thins it to entries at least oneFileMinute minutes apart, publishing them on
 * timeListMLD. getOneFileFromTime reads one file's seven channel lists on the IO dispatcher,
 * downloading, saving and rereading the file when the local read is empty. showViewDataOk strips
 * two leading heart-rate values and appends the samples to firstDataList, or to secondDataList
 * when prefetching. The chart drains firstDataList through chartAllEcgData, and needGetNextEcgData
 * swaps in buffered samples and requests the next file, with isGetNext marking a load in flight.
 */
package com.pelmenex.sport_module.ui.ecg_three.ecg_three_history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.seq.TB_ecg_three
import com.pelmenex.data_link.seq.util.TBEcgThreeUtil
import com.pelmenex.data_link.sport_data.EcgThreeDataCode
import com.pelmenex.data_link.sport_data.EcgThreeDayCode
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.net.NetFactory
import com.pelmenex.sport_module.net.callback.MyCallback
import com.pelmenex.sport_module.ui.ecg_three.ecg_three_history.data.EcgThreeItemData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.litepal.crud.DataSupport

class EcgThreeShowViewModel : ViewModel() {

    /**
     * Overwritten by collectTimeList for every timestamp it parses, so after a call it holds the
     * last one.
     */
    var mEndTime = 0L
    var timeListMLD: MutableLiveData<List<EcgThreeItemData>> = MutableLiveData()
    var dataListMLD: MutableLiveData<List<List<Int>>> = MutableLiveData()
    var dataOkMLD: MutableLiveData<Boolean> = MutableLiveData()
    var heartRateMLD: MutableLiveData<List<Int>> = MutableLiveData()

    val deviceName = ContextUtil.getMyCacheDevice()

    var ecgTime: String? = DateUtil().y_M_D_H_M_S
    val mDeviceId = ContextUtil.getMyCacheImei()
    var mDateStr = ""
    /**
     * Number of minute changes counted by collectTimeList; canGoAiActivity needs at least 20.
     */
    var dataNumber = 0
    /**
     * Length of one file in minutes: 2 gives a 120 s request window and a 120 s minimum gap
     * between listed entries.
     */
    var oneFileMinute = 2

    /**
     * Seven channel buffers, emptied and refilled in place: firstDataList feeds the chart,
     * secondDataList holds a prefetched next file until needGetNextEcgData moves it over.
     */
    var firstDataList: MutableList<MutableList<Int>> = MutableList(7) { mutableListOf() }
    var secondDataList: MutableList<MutableList<Int>> = MutableList(7) { mutableListOf() }
    /**
     * Written from the IO coroutine and network callbacks and read by needGetNextEcgData, hence
     * volatile.
     */
    @Volatile
    var isGetNext = false

    /**
     * isAuto false means a fresh load that resets both buffers; true means a prefetch that fills
     * secondDataList.
     */
    fun getOneFileFromTime(type: Int, dateStr: String, timeStr: String, isAuto: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            get4gFileList(dateStr, timeStr, isAuto)
        }
    }

    private fun get4gFileList(dateStr: String, timeStr: String, isAuto: Boolean) {
        // A fresh load drops old samples so two files never mix; a prefetch keeps what is still
        // buffered.
        if (!isAuto) {
            for (index in firstDataList.indices) {
                firstDataList[index].clear()
                secondDataList[index].clear()
            }
        }
        // Set before reading so needGetNextEcgData issues no second request meanwhile;
        // showViewDataOk clears it.
        isGetNext = true
        val readList = EcgThreeUtil().get4gOneFileToOtherAvRList(mDeviceId!!, dateStr, timeStr)
        // More than two values in channel 0 means samples exist beyond the two heart-rate entries;
        // otherwise the file is downloaded.
        if (readList[0].size > 2) {
            showViewDataOk(readList, isAuto)
        } else {
            getOneNetEcgList(dateStr, timeStr, isAuto)
        }
    }

    private fun getBleFileList(showType: Int, dateStr: String, timeStr: String) {
        val items = EcgThreeUtil().getBleFileToIntList(ContextUtil.getMyCacheDevice(), dateStr, timeStr, showType)
        showViewDataList(items)
    }

    fun getOneNetEcgList(dateStr: String, start: String, needSend: Boolean) {
        val startTime = DateUtil.parse(start, DateUtil.DateFormater.yyyyMMdd_HHmmss).unixTimestamp
        // End of the request window: start 10:00:00 with oneFileMinute 2 gives 10:02:00.
        val endTime = DateUtil(startTime + oneFileMinute * 60, true).y_M_D_H_M_S
        val callback = object : MyCallback<EcgThreeDataCode>() {
            override fun onSuccess(retCode: EcgThreeDataCode) {
                if (retCode.returnCode == 0) {
                    val ecgList = EcgThreeUtil()
                    // The response is written to file and reread with the same reader as the local
                    // path, so both paths yield the same layout.
                    ecgList.saveNetToFile(mDeviceId, dateStr, start, retCode)
                    val items = ecgList.get4gOneFileToOtherAvRList(mDeviceId, dateStr, start)
                    showViewDataOk(items, needSend)
                } else {
                    // On an error code or failure, seven empty channels are still passed on so
                    // isGetNext is cleared and observers get a result.
                    val list = MutableList(7) { mutableListOf<Int>() }
                    showViewDataOk(list, needSend)
                }
            }

            override fun onFail(e: Throwable) {
                AwLog.i("TestUser", "下载失败了饿了乐乐")
                val list = MutableList(7) { mutableListOf<Int>() }
                showViewDataOk(list, needSend)
            }
        }
        val client = NetFactory.getInstance().getClient(callback)
        client.getThreeEcgDataList(mDeviceId, start, endTime)
    }

    /**
     * Channel 0 [72, 75, s1, s2, ...] yields heart rates [72, 75] and samples from s1; every
     * channel longer than two loses its first two values, shorter channels are appended unchanged.
     */
    fun showViewDataOk(dataList: List<MutableList<Int>>, isAuto: Boolean) {
        // The first two values of channel 0 are the heart rate values
        val heartRateList = mutableListOf<Int>()
        if (dataList[0].size > 2) {
            heartRateList.add(dataList[0][0])
            heartRateList.add(dataList[0][1])
        }
        for (index in dataList.indices) {
            if (dataList[index].size > 2) {
                dataList[index].subList(0, 2).clear()
            }
            if (!isAuto) {
                firstDataList[index].addAll(dataList[index])
            } else {
                secondDataList[index].addAll(dataList[index])
            }
        }
        isGetNext = false
        // LiveData values are set on Main; dataOkMLD is reset to false only for a fresh load.
        viewModelScope.launch(Dispatchers.Main) {
            if (!isAuto) {
                dataOkMLD.value = false
            }
            heartRateMLD.value = heartRateList
        }
    }

    fun showViewDataList(dataList: List<List<Int>>) {
        viewModelScope.launch(Dispatchers.Main) {
            dataListMLD.value = dataList
        }
    }

    /**
     * Returns true when the time list is requested from the network and false when it comes from
     * the local table; today's date always queries the network, other dates fall back to it when
     * the table has nothing.
     */
    fun beginGet4gNetTime(dateStr: String): Boolean {
        mDateStr = dateStr
        dataNumber = 0
        if (DateUtil().y_M_D == mDateStr) {
            getOneDayAllTimeList()
            return true
        }
        val tbList = TBEcgThreeUtil().findOneDayTimeListFromTb2(mDeviceId!!, dateStr)
        return if (tbList.isEmpty()) {
            getOneDayAllTimeList()
            true
        } else {
            collectTimeList(tbList, false)
            false
        }
    }

    private fun getOneDayAllTimeList() {
        val callback = object : MyCallback<EcgThreeDayCode>() {
            override fun onSuccess(retCode: EcgThreeDayCode) {
                if (retCode.returnCode == 0) {
                    val timeList = retCode.data
                    collectTimeList(timeList, true)
                } else {
                    val showList = mutableListOf<EcgThreeItemData>()
                    showViewTimeList(showList)
                }
            }

            override fun onFail(e: Throwable) {
                val showList = mutableListOf<EcgThreeItemData>()
                showViewTimeList(showList)
            }
        }
        val client = NetFactory.getInstance().getClient(callback)
        client.getThreeEcgOneTimeList(mDeviceId, mDateStr)
    }

    fun canGoAiActivity(): Boolean {
        return dataNumber >= 20
    }

    /**
     * Times 10:00:05, 10:00:40, 10:01:10, 10:02:30 give dataNumber 3 (minutes 00, 01, 02) and list
     * 10:00:05 (showEndTime starts at 0, so the first always passes) and 10:02:30 (145 s ≥ 120 s
     * later).
     */
    fun collectTimeList(timeList: List<String>, needSave: Boolean) {
        dataNumber = 0
        var minute = -1
        var showEndTime = 0L
        val showList = mutableListOf<EcgThreeItemData>()
        for (time in timeList) {
            val timeUtil = DateUtil.parse(time, DateUtil.DateFormater.yyyyMMdd_HHmmss)
            val unixTimestamp = timeUtil.unixTimestamp
            mEndTime = unixTimestamp
            if (minute != timeUtil.minute) {
                ++dataNumber
                minute = timeUtil.minute
            }
            if (unixTimestamp - showEndTime >= oneFileMinute * 60) {
                showEndTime = unixTimestamp
                val itemData = EcgThreeItemData(3, showEndTime, time, time)
                itemData.hourTime = timeUtil.hHmmssDate
                showList.add(itemData)
            }
        }
        // Only network results are stored, with the last listed time and the full unthinned list.
        if (needSave && showList.isNotEmpty()) {
            TBEcgThreeUtil().saveOneDayTimeEcgThreeTb(
                mDeviceId!!,
                mDateStr,
                showList[showList.size - 1].time,
                timeList
            )
        }
        showViewTimeList(showList)
    }

    private fun showViewTimeList(showList: List<EcgThreeItemData>) {
        viewModelScope.launch(Dispatchers.Main) {
            timeListMLD.value = showList
        }
    }

    val viewTimeList: List<EcgThreeItemData> get() {
        return timeListMLD.value ?: mutableListOf()
    }

    fun getChartDataEcg1(): List<Int> {
        return dataListMLD.value?.get(0) ?: mutableListOf()
    }

    /**
     * Reading this property consumes data: each call removes up to 50 leading samples per channel
     * from firstDataList and returns them; an empty channel gives endIndex 0 and an empty slice.
     */
    val chartAllEcgData: List<MutableList<Int>> get() {
        val newList = MutableList(7) { mutableListOf<Int>() }
        for (i in firstDataList.indices) {
            val endIndex = Math.min(firstDataList[i].size, 50)
            val addList = firstDataList[i].slice(IntRange(0, endIndex - 1))
            firstDataList[i].subList(0, endIndex).clear()
            newList[i].addAll(addList)
        }
        return newList
    }

    /**
     * progress is the index of the shown entry in timeListMLD. Below 50 samples with a prefetch
     * waiting, the prefetch is appended and true returned; below 1500 with a following entry and
     * nothing buffered, entry progress + 1 is fetched as a prefetch.
     */
    fun needGetNextEcgData(progress: Int): Boolean {
        if (isGetNext) return false
        val needWait = firstDataList[0].size < 50 && secondDataList[0].isNotEmpty()
        var canGoNext = false
        if (needWait) {
            for (index in firstDataList.indices) {
                firstDataList[index].addAll(secondDataList[index])
                secondDataList[index].clear()
            }
            canGoNext = true
        }
        if (firstDataList[0].size < 1500 && progress + 1 < timeListMLD.value!!.size && secondDataList[0].isEmpty()) {
            isGetNext = true
            getOneFileFromTime(1, mDateStr, timeListMLD.value!![progress + 1].time, true)
        }
        return canGoNext
    }

    /**
     * Tip comes from the first TB_ecg_three row matching deviceName, type and time; a null or
     * empty tip becomes "", and with no row the tip is left untouched.
     */
    private fun getItemDataTipsFromTb(
        type: Int,
        timeLong: Long,
        timeStr: String,
        fromTime: String
    ): EcgThreeItemData {
        val itemData = EcgThreeItemData(type, timeLong, timeStr, fromTime)
        val dataList = DataSupport.where(
            "data_from=? and type=? and time=?",
            deviceName,
            "$type",
            timeStr
        ).findFirst(TB_ecg_three::class.java)
        if (dataList != null) {
            itemData.tip = if (dataList.tip != null && dataList.tip.isNotEmpty()) dataList.tip
            else ""
        }
        return itemData
    }
}
