/*
 * Rebuilds local sleep records from mattress readings for recent days whose cloud status shows
 * unsynced changes. getTbCuList selects those days and records each day's status row in
 * pendingStatus. beginCalculateSleep then works through the days in the background. For each day
 * it writes that day's and the previous day's readings to JSON files, and passes both paths plus
 * RRI data to the native calculator. Only a parsed result causes the day's status row to be marked
 * done.
 */
package com.pelmenex.device_module.common.Bluetooth.receiver.proto.utils

import com.pelmenex.app.nativeinvoke.NativeInvoker
import com.pelmenex.app.nativeinvoke.sleep_bean.SleepNaJson
import com.pelmenex.data_link.data.MattressSuanFa
import com.pelmenex.data_link.seq.TB_mattress_data
import com.pelmenex.data_link.seq.util.TBMattressUtil
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao.ProtoBufSleepSqlUtils
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao.SleepBean
import com.pelmenex.device_module.common.sql.TB_Cloud_Data_Status
import com.pelmenex.device_module.common.sql.sleep.TB_SLEEP_Final_DATA
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.file.FileIOUtils
import com.pelmenex.lib_common.file.FileUtils
import com.pelmenex.lib_common.log.L

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

class MattressSleepUtils{
    /**
     * Keyed by dayKey. Filled by getTbCuList and drained by beginCalculateSleep, so getTbCuList
     * must run first in each pass. A second status row for the same day replaces the first.
     */
    private val pendingStatus = ConcurrentHashMap<String, TB_Cloud_Data_Status>()

    /**
     * Joins the unpadded year, month and day with hyphens, so a status row and its SleepBean map
     * to the same key.
     */
    private fun dayKey(bean: SleepBean): String = "${bean.year}-${bean.month}-${bean.day}"

    /**
     * 保存床垫数据到文件并计算睡眠
     */
    fun beginCalculateSleep(){
        // The whole loop runs on Dispatchers.IO, with the database, file and native work kept off
        // the main thread.
        MainScope().launch {
            withContext(Dispatchers.IO){
                for (tbCu in getTbCuList()) {
                    val mattressList = getOneMattressDataList(tbCu!!)
                    var date = DateUtil(tbCu.year, tbCu.month, tbCu.day)
                    val compareDay=date.syyyyMMddDate //目标睡眠计算日期
                    // Built as a separate object from today's timestamp, so the in-place
                    // addDay(-1) on the next line leaves date unchanged.
                    var dateYesterday = DateUtil(date.unixTimestamp, true)
                    dateYesterday.addDay(-1)
                    val name = AppConfigUtil.getBaseSdPath() + saveMattressToFile(mattressList,compareDay)
                    // The previous day's readings are loaded directly, without the final-sleep
                    // check in getOneMattressDataList.
                    val mattressYesterday = TBMattressUtil().getOneDayMattressList(ContextUtil.getCacheModel(), ContextUtil.getMyCacheImei(), dateYesterday.year, dateYesterday.month, dateYesterday.day)
                    val nameYesterday = AppConfigUtil.getBaseSdPath() + saveMattressToFile(mattressYesterday,dateYesterday.syyyyMMddDate) //前一天床垫数据文件路径
                    val todayList = ProtoBufSleepSqlUtils.getRriData(ContextUtil.getMyCacheUid(), date.syyyyMMddDate, ContextUtil.getMyCacheDevice())
                    val yesterdayList = ProtoBufSleepSqlUtils.getRriData(ContextUtil.getMyCacheUid(),dateYesterday.syyyyMMddDate,ContextUtil.getMyCacheDevice())
                    // Only today's file is checked before the native call; the previous day's file
                    // is passed as it is.
                    if (FileUtils.checkFileExistsTwo(name)) {
                        var ret = NativeInvoker().calculateMattressSleepFileWithJson(nameYesterday, name, compareDay, 1,yesterdayList,todayList)//字符串
                        val sleepResult = JsonUtils.fromJson<SleepNaJson>(ret, SleepNaJson::class.java)
                        SleepUtil.localSleepDataToSleepFinal(sleepResult,compareDay,true,ContextUtil.getMyCacheDevice())
                        if (sleepResult != null) {
                            // Copying sync_seq into old_seq and saving by id stops getTbCuList
                            // from returning this day again.
                            pendingStatus.remove(dayKey(tbCu))?.let {
                                it.old_seq = it.sync_seq
                                it.update(it.id)
                            }
                        }
                    }
                    // Waits two seconds after each day, whether or not a calculation ran.
                    delay(2*1000L)
                }
            }
        }
    }

    /**
     * 获取需要生成睡眠的日期list，与服务器序列号不等的日期
     */
    fun getTbCuList():List<SleepBean>{
        val list: MutableList<SleepBean> = mutableListOf()
        val tb:DateUtil = DateUtil()
        // Sets the cutoff eight days back. Only status rows whose date_time is later than that
        // day's zeroTime are selected.
        tb.addDay(-8)
        // Selects mattress rows for the current user and device that carry at least one data
        // point.
        var tbCudList = org.litepal.crud.DataSupport.where("uid=? and data_from=? and type=? and data_number>? and date_time>?",
            "${ContextUtil.getLUID()}", ContextUtil.getMyCacheDevice(),ContextUtil.getMattressValue(),"0","${tb.zeroTime}").find(TB_Cloud_Data_Status::class.java)
        for (tbCud in tbCudList) {
            if (tbCud?.old_seq != tbCud.sync_seq) {
                val date = DateUtil(tbCud.date_time, true)
                val bean = SleepBean(date.year,date.month,date.day)
                list.add(bean)
                // The day's old_seq is set to sync_seq only after its sleep has been calculated
                // with a result, so a day without a result is returned again on the next run.
                pendingStatus[dayKey(bean)] = tbCud
            }
        }
        return list
    }

    /**
     * 获取到一天的床垫数据
     */
    fun getOneMattressDataList(sleepBean:SleepBean):List<TB_mattress_data> {

        val date = DateUtil(sleepBean.year, sleepBean.month, sleepBean.day)
        // At most one final sleep row is expected per day and device.
        val sleepData = org.litepal.crud.DataSupport.where("uid=? and data_from=? and date=?",ContextUtil.getMyCacheUid().toString(),ContextUtil.getMyCacheDevice(),date.syyyyMMddDate).findFirst(TB_SLEEP_Final_DATA::class.java)//一天，一个DataFrom数据，同时只有一份
        if (sleepData != null){
            L.file("本地睡眠信息:$sleepData",4)
        }else{
            L.file("本地睡眠信息为空 ${ContextUtil.getMyCacheDevice()}",4)
        }
        var mattressList: List<TB_mattress_data> = ArrayList<TB_mattress_data>()
        // Readings are reloaded only when no final sleep row exists or the day is today or
        // yesterday. Otherwise the empty list is returned, and saveMattressToFile writes it as an
        // empty array.
        if (sleepData == null || date.isToday()||date.isYesterday()) {
            mattressList = TBMattressUtil().getOneDayMattressList(ContextUtil.getCacheModel(), ContextUtil.getMyCacheImei(), date.year, date.month, date.day)
        }
        return mattressList
    }

    /**
     * 保存床垫数据到本地文件 格式 []
     */
    fun saveMattressToFile(mattressList:List<TB_mattress_data>,dateStr:String):String{
        // Relative path; beginCalculateSleep prefixes it with the base SD path.
        val mainPath = "Zeroner/vitality/mattress/"
        val suanFaList:MutableList<MattressSuanFa> = mutableListOf()
        // One file per IMEI and date, so a second call for the same day writes to the same file
        // name.
        val fileName = "id-" + ContextUtil.getMyCacheImei()+"-$dateStr"+".json"
        for (mattress in mattressList) {
            var mattressSuanFa = MattressSuanFa()
            var listT = ArrayList<Int>()
            // Only the hour, minute and second are kept; the day is carried by the file name.
            var dateMattress = DateUtil(mattress.times, true)
            listT.add(dateMattress.hour)
            listT.add(dateMattress.minute)
            listT.add(dateMattress.second)
            mattressSuanFa.t = listT
            var oneData = MattressSuanFa.MattressOneBed()
            oneData.b = getCheckNum(mattress.bedMain)
            oneData.h = getCheckNum(mattress.heart)
            oneData.r = getCheckNum(mattress.breathRate)
            oneData.s = getCheckNum(mattress.sdnn)
            oneData.p = getCheckNum(mattress.pnn50)
            oneData.t = getCheckNum(mattress.stress)
            oneData.m = getCheckNum(mattress.motion)
            mattressSuanFa.s = oneData
            suanFaList.add(mattressSuanFa)
        }
        FileIOUtils.write2SDFromString(mainPath,fileName, JsonUtils.toJson(suanFaList), false)
        // Returns the relative path that callers join to AppConfigUtil.getBaseSdPath().
        return mainPath+fileName
    }

    /**
     * Maps any negative reading to 0xFF and keeps other values as they are. For example, -1
     * becomes 255, and 72 stays 72.
     */
    fun getCheckNum(number:Int):Int{
        return if (number < 0) 0xFF else number
    }
}
