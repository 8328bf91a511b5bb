/*
 * Loads and shows three-lead ECG data for the cached device and today's date, as three parallel
 * Int lists, and writes incoming lead samples to text files in a per-device, per-day folder. One
 * load path asks the server, or a local table if that fails, for today's recording times, then
 * downloads or reuses the segment covering the last five minutes. The other uses a whole-day zip
 * fetched by DownloadFileManager, whose two listener callbacks unzip it, keep the last five
 * minutes and filter each lead. Every outcome, failures included, ends in show4gDataList, which
 * posts to data4gListMLD on the main thread.
 */
package com.pelmenex.sport_module.ui.ecg_three

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.BaseNetUrl
import com.pelmenex.data_link.seq.util.TBEcgThreeUtil
import com.pelmenex.data_link.sport_data.EcgThreeDataCode
import com.pelmenex.data_link.sport_data.EcgThreeDayCode
import com.pelmenex.device_module.common.network.download.DownloadFileManager
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.ZipUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.file.FileIOUtils
import com.pelmenex.lib_common.utils.PathUtils
import com.pelmenex.sport_module.net.NetFactory
import com.pelmenex.sport_module.net.callback.MyCallback
import com.pelmenex.sport_module.ui.ecg.bean.EcgNewFiltering
import com.pelmenex.sport_module.ui.ecg_three.ecg_three_history.EcgThreeUtil
import com.pelmenex.sport_module.ui.ecg_three.ecg_three_history.data.EcgThreeItemData
import com.pelmenex.sport_module.view.ecg.EcgFilteringUtil

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EcgThreeViewModel: ViewModel(),DownloadFileManager.DownFileProgressListener {
    /**
     * Passes this ViewModel as the listener, so download progress and results arrive in
     * downFileProgressChanged and downFileResultBack.
     */
    private val downloadManager = DownloadFileManager(this)
    val fileName:String = "ecg-three.txt"
    val deviceName = ContextUtil.getMyCacheDevice()
    val rootPath:String  = "Zeroner/vitality/ecg_three/ble/"
    var filePath:String = ""

    /**
     * Taken once when the ViewModel is built, so every file written by writeThreeDataToFile gets
     * the same time in its name.
     */
    var ecgTime = DateUtil().getY_M_D_H_M_S() //设定心电时间

    /**
     * Always holds three lists, indexed 0 to 2 for leads L1 to L3; failures post three empty lists
     * rather than null.
     */
    var data4gListMLD = MutableLiveData<List<List<Int>>>()  //4g波形的数据List
    var progressDataMLD =  MutableLiveData<Int>()

    fun writeDataToFile (dataStr: String){
        viewModelScope.launch (Dispatchers.IO){
            FileIOUtils.write2SDFromStringNoLine(getMFilePath(),fileName,dataStr)
        }
    }

    var ecgShowTime = "" //4g波形的起始时间，因为现在是从网络下载的，所以要知道开始时间和结束时间
    /**
     * Start of the current five-minute buffer; it also names the files written for that buffer.
     */
    var addFileTime = System.currentTimeMillis() //写文件时基准时间

    var mDeviceId = ContextUtil.getMyCacheImei()
    var addFileList1 = mutableListOf<Int>() //写本地文件基准，满x秒写一次
    var addFileList2 = mutableListOf<Int>() //写本地文件基准，满x秒写一次
    var addFileList3 = mutableListOf<Int>() //写本地文件基准，满x秒写一次

    /**
     * Expects at least three lists in ecgList. Samples build up in the three buffers until more
     * than 300000 ms (five minutes) have passed since addFileTime, then one file per lead is
     * written.
     */
    fun checkCanWriteOneLongEcg(ecgList: List<List<Int>>){
        addFileList1.addAll(ecgList[0])
        addFileList2.addAll(ecgList[1])
        addFileList3.addAll(ecgList[2])
        if (System.currentTimeMillis() - addFileTime > 5 * 60 * 1000){
            var fileWrTime = DateUtil(addFileTime, false).getY_M_D_H_M_S()
            addFileTime = System.currentTimeMillis()
            // The buffers are copied and cleared on the calling thread before the IO coroutine
            // starts, so samples added later fall into the next buffer and do not change the lists
            // being written.
            val list1 = addFileList1.toList()
            val list2 = addFileList2.toList()
            val list3 = addFileList3.toList()
            addFileList1.clear()
            addFileList2.clear()
            addFileList3.clear()
            viewModelScope.launch(Dispatchers.IO) {
                var app1 = StringBuilder()
                var app2 = StringBuilder()
                var app3 = StringBuilder()
                // Iterates over list1's indices, so list2 and list3 need at least as many samples;
                // each value ends with a comma, for example [5, 7] becomes "5,7,".
                for (i in list1.indices){
                    app1.append(list1[i]).append(",")
                    app2.append(list2[i]).append(",")
                    app3.append(list3[i]).append(",")
                }
                FileIOUtils.write2SDFromStringNoLine(getMFilePath(),"ecgL1_$fileWrTime" + ".txt",app1.toString())
                FileIOUtils.write2SDFromStringNoLine(getMFilePath(),"ecgL2_$fileWrTime" + ".txt",app2.toString())
                FileIOUtils.write2SDFromStringNoLine(getMFilePath(),"ecgL3_$fileWrTime" + ".txt",app3.toString())
            }
        }
    }

    fun writeThreeDataToFile (dataStr1: String,dataStr2: String,dataStr3: String){
        viewModelScope.launch (Dispatchers.IO){
            FileIOUtils.write2SDFromStringNoLine(getMFilePath(),"ecgL1_$ecgTime" + ".txt",dataStr1)
            FileIOUtils.write2SDFromStringNoLine(getMFilePath(),"ecgL2_$ecgTime" + ".txt",dataStr2)
            FileIOUtils.write2SDFromStringNoLine(getMFilePath(),"ecgL3_$ecgTime" + ".txt",dataStr3)
        }
    }

    fun writeThreeSampleDataToFile (samTime: String,samList1 :List<Int>,samList2 :List<Int>,samList3 :List<Int>){
        viewModelScope.launch (Dispatchers.IO){
            var app1 = StringBuilder()
            var app2 = StringBuilder()
            var app3 = StringBuilder()
            for (i in samList1.indices){
                app1.append(samList1[i]).append(",")
                app2.append(samList2[i]).append(",")
                app3.append(samList3[i]).append(",")
            }
            // Unlike the other writers, this one uses write2SDFromString instead of
            // write2SDFromStringNoLine.
            FileIOUtils.write2SDFromString(getMFilePath(),"ecgS1_$samTime" + ".txt",app1.toString())
            FileIOUtils.write2SDFromString(getMFilePath(),"ecgS2_$samTime" + ".txt",app2.toString())
            FileIOUtils.write2SDFromString(getMFilePath(),"ecgS3_$samTime" + ".txt",app3.toString())
        }
    }

    fun getMFilePath (): String {
        // The folder is built only on the first call and then cached, so the date from that first
        // call stays for the ViewModel's lifetime, even after midnight.
        if (filePath == ""){
            val dateUtil = DateUtil()
            val yMd = dateUtil.getY_M_D()
            filePath = "$rootPath"+ ContextUtil.getMyCacheDevice() +"/$yMd/"
        }
        return filePath
    }

    //首先获取时间，并判断时间
    fun getTodayAllTimeList(){
        // The date string is fixed here, and the same value is used for the server query and for
        // any fallback to the local table.
        val dateUtil = DateUtil()
        val dateStr = dateUtil.getY_M_D()
        NetFactory.getInstance().getClient(object : MyCallback<EcgThreeDayCode>() {
            override fun onSuccess(retCode: EcgThreeDayCode) {
                AwLog.i("EcgThreeTag", "时间列表下载结果是:: " + retCode.returnCode)
                // A zero return code with no times shows empty leads; a non-zero code or a network
                // failure falls back to the local table instead.
                if (retCode.returnCode == 0){
                    //记录原来的文件是否可以批用
                    val timeList = retCode.data
                    if (timeList.isNullOrEmpty()){
                        // The cast is needed because MutableList<MutableList<Int>> is not a
                        // subtype of List<List<Int>> without it.
                        show4gDataList(MutableList<MutableList<Int>>(3){ mutableListOf()} as List<List<Int>>)
                    }else{
                        checkNeedUpFromNet(dateStr,timeList)
                    }
                }else{
                    //没有从数据库找一下
                    get4gLocalTbTimeList(dateStr)
                }
            }

            override fun onFail(e: Throwable) {
                AwLog.e("EcgThreeTag", "时间列表下载结果是::失败失败时 ")
                e.printStackTrace()
                get4gLocalTbTimeList(dateStr)
            }
        }).getThreeEcgOneTimeList(mDeviceId,dateStr)
    }

    //从本地数据库得到当天时间列表
    fun get4gLocalTbTimeList(dateStr: String){
        val util = TBEcgThreeUtil()
        // Any times stored earlier for this device and day are used when the server cannot provide
        // them; with none, empty leads are shown.
        val list = util.findOneDayEcgTimeListFromTb(mDeviceId,dateStr)
        if (list.isNotEmpty()){
            checkNeedUpFromNet(dateStr,list)
        }else{
            show4gDataList(MutableList<MutableList<Int>>(3){ mutableListOf()} as List<List<Int>>)
        }
    }

    //判断是否应该从网络下载最新
    fun checkNeedUpFromNet (dateStr: String,timeList: List<String>){
        val util = TBEcgThreeUtil()
        // This lookup must run before the save below, so that it returns the previous call's
        // record and not the one about to be stored.
        val tbEcgThreeNet = util.searchOneDayTimeEcgThreeTb(mDeviceId,dateStr)
        var lastEcgTime = getEcgDayLastTime(timeList) //最新一次时间，此时的最新不计算结束时间，是开始时间
        util.saveOneDayTimeEcgThreeTb(mDeviceId,dateStr,lastEcgTime.time,timeList)
        var needDown = true //是否需要下载最新数据
        if (tbEcgThreeNet == null){
            needDown = true
        }else{
            // Compares the newest time in the list with the end_time saved earlier. If they match,
            // the segment is read back from the local file. Otherwise lastFileTime is set, so the
            // old file is deleted once the new download succeeds.
            needDown = if (timeList[timeList.size -1] == tbEcgThreeNet.end_time){ //如果应该展示的时间段最新的时间一致，就不需要重新下载，因为之前已经下载过了
                false
            }else{
                //否则需要删除旧文件并重新下载
                lastFileTime = tbEcgThreeNet.last_file_time //记录上次的文件时间
                true
            }
        }
        // Set before either branch, so the shown start time matches the segment start whether the
        // data comes from the network or from the file.
        ecgShowTime = lastEcgTime.time
        if (needDown){
            getOneNetEcgList(dateStr,lastEcgTime.time,lastEcgTime.endTime)
        }else{
            val util = EcgThreeUtil()
            show4gDataList(util.get4gOneFileToIntList(mDeviceId,dateStr,lastEcgTime.time))
        }
    }

    /**
     * Requires a non-empty list in time order. It walks backwards from the last entry while each
     * entry is no more than 300 seconds before it. For example, with 10:00:00, 10:03:00 and
     * 10:06:00 the limit is 10:01:00, so the walk stops at 10:00:00 and the result has start
     * 10:03:00 and end 10:06:00.
     */
    fun getEcgDayLastTime(timeList: List<String>): EcgThreeItemData {
        var lastTimeStamp = DateUtil.parse(timeList[timeList.size-1],DateUtil.DateFormater.yyyyMMdd_HHmmss).unixTimestamp
        var showTimeStamp = lastTimeStamp
        val max5MTime = lastTimeStamp - 5 * 60
        var showTimeStr = timeList[timeList.size-1]
        for (i in timeList.size-1  downTo 0){
            val timeStamp = DateUtil.parse(timeList[i],DateUtil.DateFormater.yyyyMMdd_HHmmss).unixTimestamp
            if (timeStamp >= max5MTime){
                showTimeStr = timeList[i]
                showTimeStamp = timeStamp
            }else{
                break
            }
        }
        return EcgThreeItemData(0,showTimeStamp,showTimeStr,timeList[timeList.size-1])
    }

    //准备从网络下载一条ecg数据并解析
    fun getOneNetEcgList(dateStr : String, start : String, end: String){
        NetFactory.getInstance().getClient(object : MyCallback<EcgThreeDataCode>() {
            override fun onSuccess(retCode: EcgThreeDataCode) {
                AwLog.i("EcgThreeTag", "数据列表下载结果是:: " + retCode.returnCode)
                if (retCode.returnCode == 0){
                    val util = EcgThreeUtil()
                    // Deletes the file named by lastFileTime, which keeps its earlier value unless
                    // checkNeedUpFromNet found a changed end time. The new response is then saved
                    // under the start time and read back from that file.
                    util.deleteOne4gFile(mDeviceId,dateStr,lastFileTime)
                    util.saveNetToFile(mDeviceId,dateStr,start,retCode)
                    val list =util.get4gOneFileToIntList(mDeviceId,dateStr,start)
                    show4gDataList(list)
                }else{
                    // Non-zero codes and failures both post three empty lists, so observers get a
                    // value every time.
                    show4gDataList(MutableList<MutableList<Int>>(3){ mutableListOf()} as List<List<Int>>)
                }
            }

            override fun onFail(e: Throwable) {
                AwLog.i("EcgThreeTag", "下载失败了饿了乐乐")
                show4gDataList(MutableList<MutableList<Int>>(3){ mutableListOf()} as List<List<Int>>)
            }
        }).getThreeEcgDataList(mDeviceId,start,end)
    }
    //上次下载的文件时间
    var lastFileTime = ""

    //返回true表示从网络下载，返回false表示使用本地文件
    fun beginGet4gOneDataList(mustNet: Boolean): Boolean {
        // Returns true when a download was started and false when a fresh local file is shown.
        if (mustNet){ //一定从网络开始
            getToday4gNetFile()
            return true
        }else{
            val dateUtil = DateUtil()

            val yMd = dateUtil.getY_M_D()
            val filePath = PathUtils.getExternalRootPath()+"/Zeroner/vitality/ecg_three/4g/"
            val fileName = "$mDeviceId-$yMd.txt"
            val netFile = filePath + mDeviceId + "/" + fileName
            val file = File(netFile)
            // A local file counts as fresh only if it changed within 15 minutes (900000 ms);
            // otherwise the day's zip is downloaded again.
            if (file.exists() && System.currentTimeMillis()-file.lastModified() < 1000 * 60 *15 ){ //本地存在
                beginShow4gFile()
            }else{
                getToday4gNetFile()
                return true
            }
        }
        return false
    }
    //最终从本地文件读取并展示
    private fun beginShow4gFile(){
        viewModelScope.launch(Dispatchers.IO) {
            val dataList = get4gNetFileToList()
            // Only lead 0 is checked for emptiness. Each lead is filtered with its own new
            // EcgNewFiltering instance.
            if (dataList[0].size > 0){ //有数据进行滤波
                val showEcgL1 = EcgFilteringUtil.lvboNewEcgList(dataList[0], EcgNewFiltering())
                val showEcgL2 = EcgFilteringUtil.lvboNewEcgList(dataList[1], EcgNewFiltering())
                val showEcgL3 = EcgFilteringUtil.lvboNewEcgList(dataList[2], EcgNewFiltering())
                val lvboDataList = MutableList<MutableList<Int>>(3){ mutableListOf()}//三个mut，为了统一处理
                lvboDataList[0].addAll(showEcgL1)
                lvboDataList[1].addAll(showEcgL2)
                lvboDataList[2].addAll(showEcgL3)
                show4gDataList(lvboDataList)
            }else{
                // An empty parse result is posted unfiltered, which still gives three empty lists.
                show4gDataList(dataList)
            }
        }
    }

    //从网络下载当天的文件，具体实现在下载类里面
    fun getToday4gNetFile(){
        val dateUtil = DateUtil()
        val yMd = dateUtil.getY_M_D()
        // The zip goes into the same per-device folder where beginGet4gOneDataList looks for the
        // unzipped txt.
        val filePath = PathUtils.getExternalRootPath()+"/Zeroner/vitality/ecg_three/4g/" + "$mDeviceId/"
        val fileName = "$mDeviceId-$yMd.zip"
        // The remote path is the date folder followed by "deviceId-date.zip", matching the local
        // zip name.
        val url = BaseNetUrl.threeEcgFileDownUrl +"$yMd/$mDeviceId-$yMd.zip"
        downloadManager.downloadFile(url,filePath,fileName)
    }

    fun get4gFileNetUrl(){

    }

    //切到主线程更新数据
    fun show4gDataList(dataList : List<List<Int>>){
        // Posting through Dispatchers.Main lets IO coroutines and network callbacks call this
        // directly.
        viewModelScope.launch(Dispatchers.Main) {
            data4gListMLD.value = dataList
        }
    }

    //在线程里操作
    private fun get4gNetFileToList(): List<List<Int>>  {
        val dateUtil = DateUtil()
        val yMd = dateUtil.getY_M_D()
        val list = MutableList<MutableList<Int>>(3){ mutableListOf()} //三个mut，为了统一处理
        val util = EcgThreeUtil()
        // Needs at least one parsed line, because the last line's time sets the five-minute
        // window.
        val lineList = util.parse4gLocalFileToLineList(mDeviceId,yMd)
        // Times are parsed to the minute, and lines strictly after (last − 301 s) are kept. For
        // example, if the last line is 10:06, lines from 10:01 to 10:06 are kept and 10:00 is not.
        var fiveMTime = DateUtil.parse(lineList[lineList.size -1].time,DateUtil.DateFormater.yyyyMMdd_HHmm).unixTimestamp - 5 * 60 -1 //向前五分钟
        var beginShowTime = "" //开始显示的时间

        for (i in lineList.indices){
            val dataTimeStamp = DateUtil.parse(lineList[i].time,DateUtil.DateFormater.yyyyMMdd_HHmm).unixTimestamp
            if (dataTimeStamp > fiveMTime){
                // Only the first kept line sets the start time, and it also updates ecgShowTime.
                if (beginShowTime.isEmpty()){
                    beginShowTime = DateUtil(dataTimeStamp, true).getY_M_D_H_M_S()
                    ecgShowTime = beginShowTime
                }
                val messageList = lineList[i].message.split(",")
                // Each line's message is read as repeating L1,L2,L3 triples. A trailing partial
                // triple is dropped, so "1,2,3,4,5" yields one sample per lead.
                for (j in messageList.indices step 3){//分别是L1L2L3
                    if (j+2 >= messageList.size) break
                    var ecgL1 = ecgOldToIntLittleEndian(messageList[j].toInt())
                    var ecgL2 = ecgOldToIntLittleEndian(messageList[j+1].toInt())
                    var ecgL3 = ecgOldToIntLittleEndian(messageList[j+2].toInt())
                    list[0].add(ecgL1)
                    list[1].add(ecgL2)
                    list[2].add(ecgL3)
                }
            }
        }
        AwLog.i("EcgThreeTag","ecg文件计算完毕完毕完毕--->")
        AwLog.i("EcgThreeTag","三个的大小是: ${list[0].size}-${list[1].size}-${list[2].size}")
        return list
    }


    fun ecgOldToIntLittleEndian(result:Int):Int{
        // Values strictly above 0x800000 have 0xFFFFFF subtracted before scaling; 0x800000 itself
        // is scaled as it is. Integer division truncates toward zero, so 1677 gives 200, 0xFFFFFF
        // − 1677 gives −200, and 0xFFFFFF gives 0.
        return if (result > 0x800000){
            (result-0xFFFFFF) * 200 / 1677
        }else{
            result * 200 / 1677
        }
    }

    //显示进度
    private fun showProgressView(){
        // Reads lastProgress when the coroutine runs on the main thread, so it may post a value
        // newer than the one that triggered it.
        viewModelScope.launch(Dispatchers.Main) {
            progressDataMLD.value = lastProgress
        }
    }
    var lastProgress = 0
    /**
     * 下载文件进度回调
     * @param read：已下载的长度
     * @param contentLength: 远程文件总大小
     * @param doneOk：是否已完成
     */
    override fun downFileProgressChanged(read: Long, contentLength: Long, doneOk: Boolean) {
        // Truncated percentage: for example, read 512 of 2048 gives 25. If contentLength is 0, the
        // float division gives Infinity (or NaN when read is also 0), which toInt turns into
        // Int.MAX_VALUE (or 0). Updates are posted only when the whole-number percent changes.
        val progress = (read * 1.0f / contentLength * 100).toInt()
        if (lastProgress != progress){
            lastProgress = progress
            showProgressView()
        }
    }

    /**
     * 下载文件结果回调
     * @param result: 下载结果，如果失败，返回false
     */
    override fun downFileResultBack(result: Boolean) {
        AwLog.i("EcgThreeTag","下载结果+: $result")
        if (result){
            //下载完成后，解压到当前文件，并且转变成可识别的list
            val util = EcgThreeUtil()
            val dateUtil = DateUtil()
            val yMd = dateUtil.getY_M_D()

            // Unzips the downloaded day file into the txt path that get4gNetFileToList later
            // parses, then filters it and shows it.
            val name = util.get4gLocalFileNameZip(mDeviceId,yMd)
            val zipFile = File(name)
            ZipUtil.unZip(zipFile,File(util.get4gLocalFileNameTxt(mDeviceId,yMd)))

            beginShow4gFile()
        }else{//显示空数据，要不就全都没有数据了哦
            // A failed download shows empty leads, so the view is never left without a value.
            show4gDataList(MutableList<MutableList<Int>>(3){ mutableListOf()} as List<List<Int>>)
        }
    }

}
