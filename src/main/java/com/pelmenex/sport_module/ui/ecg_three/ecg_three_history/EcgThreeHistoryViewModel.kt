/*
 * Builds the list of ECG recording times for one day and publishes it to the screen, and also
 * saves and reads user notes for each recording. Times come from three sources: BLE text files in
 * a per-device date folder, a time list stored in the database, or a server request whose result
 * is then stored. A second source is a downloaded 4g zip that is unpacked to a text file and
 * parsed. Nearby timestamps are merged into single items, each item gets its tip from the
 * `TB_ecg_three` table, and the list is posted on the main thread, newest first. `mDateStr` must
 * be set by a `begin…` call before the asynchronous network and download callbacks read it.
 */
package com.pelmenex.sport_module.ui.ecg_three.ecg_three_history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.BaseNetUrl
import com.pelmenex.data_link.seq.TB_ecg_three
import com.pelmenex.data_link.seq.util.TBEcgThreeUtil
import com.pelmenex.data_link.sport_data.EcgThreeDayCode
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.common.network.download.DownloadFileManager
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.ZipUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.file.FileIOUtils
import com.pelmenex.lib_common.utils.PathUtils
import com.pelmenex.sport_module.net.NetFactory
import com.pelmenex.sport_module.net.callback.MyCallback
import com.pelmenex.sport_module.ui.ecg_three.ecg_three_history.data.EcgThreeItemData

import java.io.BufferedReader
import java.io.File
import java.io.FileReader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.litepal.crud.DataSupport

/**
 * Passes itself to `downloadManager`, so download progress and the final result come back through
 * the two listener overrides below.
 */
class EcgThreeHistoryViewModel : ViewModel(), DownloadFileManager.DownFileProgressListener {

    //界面需要的数据
    var chartListMLD = MutableLiveData<MutableList<EcgThreeItemData>>()

    /**
     * Set only through `show4gDataList`, which posts on the main thread.
     */
    var data4gListMLD = MutableLiveData<List<List<Int>>>()

    //心电图文件名
    val fileName = "ecg-three.txt"

    //设备
    val deviceName = ContextUtil.getMyCacheDevice()

    //文件路径
    val rootPath = "Zeroner/vitality/ecg_three/ble/"
    /**
     * Cached after the first `getMFilePath` call, so the date folder stays fixed to the day of
     * that call for the life of the ViewModel.
     */
    var filePath = ""
    fun getMFilePath(): String {
        // The empty string marks "not built yet". The path is relative and has no external-root
        // prefix, unlike the folder that `getFileToTimeList` reads.
        if (filePath.equals("")) {
            val date = DateUtil()
            filePath = rootPath + ContextUtil.getMyCacheDevice() + "/" +
                    date.y_M_D + "/"
        }
        return filePath
    }

    //当前日期
    var ecgTime = DateUtil().y_M_D_H_M_S
    //设备deviceId
    val mDeviceId = ContextUtil.getMyCacheImei()

    //下载
    private var downloadManager: DownloadFileManager = DownloadFileManager(this)
    /**
     * Download progress as a whole percent, posted to the UI.
     */
    var progressDataMLD = MutableLiveData<Int>()
    /**
     * Last percent that was posted. It lets repeated callbacks with the same percent be skipped.
     */
    var lastProgress = 0



    //将数据写入文件
    fun writeDataToFile(dataStr: String) {
        // File I/O runs on the IO dispatcher. Every call writes to the same `fileName` inside the
        // cached date folder.
        viewModelScope.launch(Dispatchers.IO) {
            val filePath = getMFilePath()
            FileIOUtils.write2SDFromStringNoLine(filePath, fileName, dataStr);
        }

    }



    fun getEcgDataList(type: Int, dataStr: String) {
    }

    //1是长的，2是短的，然后确定文件名，然后确定存储路径
    fun getLongEcgDataTimeList(dateStr: String) {
        // Type 1 selects files with the `ecgL1_` prefix. The scan runs off the main thread, and
        // `showViewList` switches back to Main to publish.
        viewModelScope.launch(Dispatchers.IO) {
            val showList = getFileToTimeList(1, dateStr)
            showViewList(showList)
        }
    }
    //1是长的，2是短的，然后确定文件名，然后确定存储路径
    fun getShortEcgDataTimeList(dateStr: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val showList = getFileToTimeList(2, dateStr)
            showViewList(showList)
        }
    }



    //进入列表的4g服务器接口
    fun beginGet4gNetTime(dateStr: String): Boolean {
        // Stored because `getOneDayAllTimeList`, `collectTimeList` and the download callbacks read
        // the date later, after this call has returned.
        mDateStr = dateStr
        //先在本地查询，没有就去接口请求
        val tbEcgThreeUtil = TBEcgThreeUtil();
        val findOneDayEcgTimeList = tbEcgThreeUtil.findOneDayEcgTimeListFromTb(mDeviceId!!, mDateStr)
        // Returns true when a network request was started and the list will arrive later, and
        // false when the list came straight from the database.
        if (findOneDayEcgTimeList.isEmpty()) {
            //链接网络  从服务器下载一天的时间列表， 然后 ，入库， 然后 解析 入列表 然后展示
            getOneDayAllTimeList()
            return true
        } else {
            // `needSave` is false because these times already come from the table.
            collectTimeList(findOneDayEcgTimeList.toMutableList(), false)
            return false
        }

    }

    //请求连接，获取一天的时间列表
    //链接网络  从服务器下载一天的时间列表， 然后 ，入库， 然后 解析 入列表 然后展示
    private fun getOneDayAllTimeList() {

        NetFactory.getInstance().getClient(object : MyCallback<EcgThreeDayCode>() {
            override fun onSuccess(retCode: EcgThreeDayCode) {
                // A non-zero `returnCode` or a failed request posts an empty list, so the screen
                // is cleared instead of keeping the previous day's items.
                if (retCode.returnCode == 0) {
                    collectTimeList(retCode.data, true)
                } else {
                    val showList = mutableListOf<EcgThreeItemData>()
                    showViewList(showList)
                }
            }

            override fun onFail(e: Throwable) {
                val showList = mutableListOf<EcgThreeItemData>()
                showViewList(showList)
            }
        }).getThreeEcgOneTimeList(mDeviceId, mDateStr)

    }

    //时间处理，入库4g网络数据库，最后展示
    fun collectTimeList(timeList: MutableList<String>, needSave: Boolean) {
        val collectTimeList = mutableListOf<EcgThreeItemData>()
        var timeLast = 0L
        var collecttimeLast = 0L
        for (timeString in timeList) {
            val time = timeString
            val Y_M_D_H_M_S = DateUtil.DateFormater.yyyyMMdd_HHmmss
            val collectTS = DateUtil.parse(time, Y_M_D_H_M_S).unixTimestamp;
            // A new item starts when the gap from the previous timestamp is over 60 s, or when the
            // current group started over 300 s ago. The first entry always starts a group because
            // both markers begin at 0. Example: 10:00:00 starts a group and 10:00:30 joins it.
            // 10:01:50 is 80 s after the previous time, so it starts a new group. For readings
            // every 30 s from 10:00:00, 10:05:00 is exactly 300 s after the start and still joins,
            // while 10:05:30 is 330 s after and starts a new item.
            if (collectTS - timeLast > 60 || collectTS - collecttimeLast > 300) {
                collecttimeLast = collectTS
                collectTimeList.add(getItemDataTipsFromTb(3, collecttimeLast, time, time)
                )
            }
            // Updated for every entry, not only for group starts, so the 60 s check always
            // compares neighbouring timestamps.
            timeLast = collectTS
        }

        if (needSave && collectTimeList.isNotEmpty()) {
            //添加入库
            val tbEcgThreeUtil = TBEcgThreeUtil();
            // Stores the raw server list together with the time of the last group in input order.
            // This only runs for server data that produced at least one item.
            tbEcgThreeUtil.saveOneDayTimeEcgThreeTb(mDeviceId!!, mDateStr, collectTimeList.get(collectTimeList.size-1).time,timeList)
        }

        showViewList(collectTimeList)
    }

    //数据集 排序，显示队列
    private fun showViewList(showList:  MutableList<EcgThreeItemData>) {
        //这里显示都统一展示
        viewModelScope.launch(Dispatchers.Main) {
            //判断集合是否只有一个要素
            if (showList.size > 1) {
                //time从新排序
                showList.sortByDescending { it.timeLong }
            }
            // `value` must be set on the main thread, which is why this block runs on
            // `Dispatchers.Main`.
            chartListMLD.value = showList
        }

    }



    /** *********************此section 是获取文件数据列表*****开始************************ */
    //遍历文件,收集日期里边的时间
    private fun getFileToTimeList(type: Int, dateStr: String) :MutableList<EcgThreeItemData>{

        //去文件夹内去取数据
        //读取指定 文件夹下的文件名称

        val filePath = PathUtils.getExternalRootPath() + "/" +
                "Zeroner/vitality/ecg_three/ble/"+ ContextUtil.getMyCacheDevice() + "/" + dateStr
        AwLog.i("LiuQingYa", "当天需要查找的日期是: $dateStr" + " /// " + ContextUtil.getMyCacheDevice())
        // Type 1 reads long recordings and any other value reads short ones. The type is also
        // passed on to the tip lookup.
        val startTitle = if (type == 1) {
            "ecgL1_"
        } else {
            "ecgS1_"
        }
        //指定日期的文件夹
        val file = File(filePath)
        //已收集的时间，用于去重
        val timeMLS = mutableListOf<String>()
        //返回列表
        val showList = mutableListOf<EcgThreeItemData>()

        // A missing date folder, or a path that is a plain file, gives an empty list.
        if (!file.exists() || !file.isDirectory) {
            return showList
        }

        val listFiles = file.listFiles()
        listFiles?.let {
            for (temp in listFiles) {
                if (!temp.isFile) {
                    continue
                }
                if (temp.name.startsWith(startTitle)) {
                    // Takes the second underscore-separated piece of the file name, removes
                    // `.txt`, and parses it with the same formatter used for the other sources.
                    val timeString = temp.name.split("_")[1].removeSuffix(".txt");
                    // Several files can yield the same time string, and only the first one found
                    // produces an item.
                    if (!timeMLS.contains(timeString)) {
                        timeMLS.add(timeString)
                        showList.add(
                            getItemDataTipsFromTb(type, DateUtil.parse(timeString, DateUtil.DateFormater.yyyyMMdd_HHmmss).unixTimestamp, timeString, timeString)
                        )

                    }
                }

            }
        }
        return showList
    }

    //从TA库中获取data_from mType 和  能从time 对应上
    private fun getItemDataTipsFromTb(mType: Int, mTimeLong: Long, mTime: String, mFromTime: String): EcgThreeItemData {

        // If no matching row exists, `tip` keeps whatever default `EcgThreeItemData` gives it.
        val thisItem = EcgThreeItemData(mType, mTimeLong, mTime, mFromTime)

        // Matches on device name, type and exact time string, without a uid, and uses only the
        // first matching row.
        val tbEcgThree: TB_ecg_three? =
            DataSupport.where("data_from=? and type=? and time=?", deviceName, mType.toString(), mTime)
                .findFirst(
                    TB_ecg_three::class.java
                )
        if (tbEcgThree != null) {
            val tips = tbEcgThree.tip
            // A null or empty stored tip becomes an empty string.
            thisItem.tip = if (tips.isNullOrEmpty()) {
                ""
            } else {
                tips
            }
        }


        return thisItem
    }

    /**
     * 改变数据库的tips 字段
     */
    fun changeOneDbTips(type: Int, timeStr: String, tip: String) {

        viewModelScope.launch(Dispatchers.IO) {
            // Unlike the read path, this lookup also filters by the current uid, so a row saved
            // under another uid is not updated here.
            val uid = UserConfig.getInstance().getNewUID()
            val ecgThree = TB_ecg_three()
            ecgThree.data_from = deviceName
            ecgThree.uid = uid
            ecgThree.type = type
            ecgThree.time = timeStr
            ecgThree.tip = tip

            val tbEcgThree: TB_ecg_three? = DataSupport.where(
                "data_from=? and type=? and time=? and uid=?",
                deviceName,
                type.toString(),
                timeStr,
                uid.toString()
            )
                .findFirst(TB_ecg_three::class.java)
            // Updates the existing row by its id. If none exists, the prefilled `ecgThree` is
            // inserted as a new row.
            if (tbEcgThree != null) {
                tbEcgThree.tip = tip
                //update 数据
                tbEcgThree.update(tbEcgThree.id.toLong())
            } else {
                //save
                ecgThree.save()
            }

        }
    }


    //根据路径读取文件dao
    fun readFileByFullPath(fullPath: File): String {
        var outputString = ""
        val fileReader: FileReader
        // Returns an empty string if the file cannot be opened.
        fileReader = try {
            FileReader(fullPath)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

        val bufferedReader = BufferedReader(fileReader)

        try {
            val sb = StringBuilder()
            var line: String? = ""
            // The `also` both assigns `line` and ends the loop on end of file. Lines are joined
            // with no separators.
            while (bufferedReader.readLine()?.also { line = it } != null) {
                sb.append(line)
            }
            outputString = sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                bufferedReader.close()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            // `outputString` is assigned only after the loop finishes, so a read error returns an
            // empty string.
            return outputString
        }

        try {
            bufferedReader.close()
            fileReader.close()
        } catch (e1: Exception) {
            e1.printStackTrace()
            return outputString
        }
        return outputString

    }
    /** *********************此section 是获取文件数据列表*****结束************************ */




    //网络数据
    var mDateStr: String = ""

    //本地文件读取，表示从sd卡心电图文件夹读取
    fun beginGetOneEcgFromNetOrLocal(dateStr: String): Boolean {
        mDateStr = dateStr
        val ecgThreeUtil = EcgThreeUtil();
        val fileName = ecgThreeUtil.get4gLocalFileNameTxt(mDeviceId!!, mDateStr)
        val file = File(fileName)
        var isNet = true
        // The presence of the day's 4g text file decides the path: local parse if it exists,
        // download otherwise. The return value is true when a download was started.
        if (file.exists()) {
            //每个文件都是天的
            val lastModified1 = file.lastModified()
            val file_Y_M_D = DateUtil(lastModified1, false).y_M_D
            isNet = false
        }

        //链接网络  从服务器下载一天的文件， 然后 解析
        if (isNet) {
            // The download result arrives later in `downFileResultBack`.
            getOneDay4gNetFile(dateStr)
        } else {
            get4gLocalFromFileToList(dateStr)
        }

        return isNet
    }

    //从服务器抓取文件，下载，解压，然后
    fun getOneDay4gNetFile(dateStr: String) {
        //文件地址
        val externalRootPath = PathUtils.getExternalRootPath()
        //心电图4g记录存放地址 ecg  存放的根路径
        val root4gPath = "$externalRootPath/Zeroner/vitality/ecg_three/4g/"


        //心电图4g记录存放地址 ecg  存放的deviceId文件夹
        val deviceId4gPath = root4gPath + mDeviceId + "/"

        //直接存入当前的
        val fileNameZip = mDeviceId + "-" + dateStr + ".zip"


        //从网络加载心电图的文件，
        //加载成功，保存本地，返回到界面去加载文件内容
        val filePathName =
                BaseNetUrl.threeEcgFileDownUrl + "$dateStr/$mDeviceId" + "-" + "$dateStr.zip"
        //下载
        downloadManager.downloadFile(filePathName, deviceId4gPath, fileNameZip)
    }

    //从sd卡里的文件，取出并解析入集合
    private fun get4gLocalFromFileToList(dateStr: String) {
        // Parsing and database lookups run on IO, while publishing goes through `showViewList`.
        viewModelScope.launch(Dispatchers.IO) {
            get4gLocalFileToList(dateStr)
        }
    }

    private fun get4gLocalFileToList(dateStr: String) {
        val collectTimeList = mutableListOf<EcgThreeItemData>()
        //从文件地址取文件内容
        val ecgThreeUtil = EcgThreeUtil();
        val fileLocalToList = ecgThreeUtil.parse4gLocalFileToLineList(mDeviceId!!, dateStr)
        // An empty parse still posts an empty list, so the screen is cleared.
        if (fileLocalToList.size == 0) {
            showViewList(collectTimeList); return
        }

        //遍从集合，入list
        var timeLast = 0L
        var collecttimeLast = 0L
        for (everyEcgLine in fileLocalToList) {
            val timeString = everyEcgLine.time

            val collectTS = DateUtil.parse(timeString, DateUtil.DateFormater.yyyyMMdd_HHmmss).unixTimestamp
            // Uses the same 60 s and 300 s grouping as `collectTimeList`, and every item gets type
            // 3.
            if (collectTS - timeLast > 60 || collectTS - collecttimeLast > 300) {
                collecttimeLast = collectTS
                collectTimeList.add(getItemDataTipsFromTb(3, collecttimeLast, timeString,
                        timeString)
                )
            }
            timeLast = collectTS
        }

        showViewList(collectTimeList)
    }


    //数据集 显示队列
    fun show4gDataList(dataList: List<List<Int>>) {
        //这里显示都统一展示
        viewModelScope.launch(Dispatchers.Main) {
            data4gListMLD.value = dataList
        }

    }


    override fun downFileProgressChanged(read: Long, contentLength: Long, doneOk: Boolean) {
        //设置给界面
        val readRatio = (read * 1.0f / contentLength * 100).toInt()
        // Posting only when the whole percent changes keeps main-thread updates to about one per
        // percent.
        if (lastProgress != readRatio) {
            lastProgress = readRatio
            showProgressView()
        }

    }

    private fun showProgressView() {
        viewModelScope.launch(Dispatchers.Main) {
            progressDataMLD.value = lastProgress
        }
    }

    override fun downFileResultBack(result: Boolean) {
        AwLog.i("LiuQingYa", "下载结果+: $result")
        if (result) {
            //解压下载的压缩文件
            val ecgThreeUtil = EcgThreeUtil()
            val fileNameZip = ecgThreeUtil.get4gLocalFileNameZip(mDeviceId!!, mDateStr)
            val sourceZip = File(fileNameZip)
            // Unpacks to the same text path that `beginGetOneEcgFromNetOrLocal` checks, so the
            // next visit to this date reads the local file instead of downloading.
            ZipUtil.unZip(sourceZip, File(ecgThreeUtil.get4gLocalFileNameTxt(mDeviceId!!, mDateStr)))

        }

        //刷新界面ui
        get4gLocalFromFileToList(mDateStr)
    }


    companion object {
        //心电图时间间隔值
        const val cutOffTime = 30
    }
}
