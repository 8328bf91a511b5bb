/*
 * Backs the ECG screens. It reads a day's ECG records from the local database on an IO thread,
 * uploads unsent records, and asks the server for long-recording analysis ids. It fetches and
 * caches ECG waveform files and walks day by day through a month's server data to fill the history
 * calendar. It also loads long-recording AI results and the server-side ECG count. Every result
 * leaves through a MutableLiveData with postValue, because the RxJava chains and network callbacks
 * all run off the main thread.
 */
package com.pelmenex.sport_module.ui.ecg.contract

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.FileUtils
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.CalendarHasData
import com.pelmenex.data_link.ecg.EcgDataAiResult
import com.pelmenex.data_link.ecg.EcgShowViewData
import com.pelmenex.data_link.ecg.ModuleRouterEcgService
import com.pelmenex.data_link.ecg.ecg_long.EcgLongNetData
import com.pelmenex.data_link.seq.util.TbDeviceBindUtil
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.common.sql.sequtil.TbEcgUtil
import com.pelmenex.lib_common.ZipUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.file.FileIOUtils
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.sport_module.net.NetFactory
import com.pelmenex.sport_module.net.callback.MyCallback
import com.pelmenex.sport_module.sql.TbLongAnUtil
import com.pelmenex.sport_module.ui.ecg.bean.EcgDataArrayStr
import com.pelmenex.sport_module.ui.ecg.ecg_long.EcgLongFileBean
import com.pelmenex.sport_module.view.calendar.HistoryCalendar

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response


class EcgViewModel : ViewModel() {

    /**
     * Guards getServiceEcgCount so only one count request is in flight; it is set before the call
     * and cleared in both callbacks.
     */
    private var isGetCount = false
    /**
     * 用于 视图 数据显示
     */
    var baseTbDataMLD: MutableLiveData<EcgShowViewData> = MutableLiveData()
    /**
     * Carries waveform strings for both normal and long ECG. The second constructor argument is -1
     * on failure; for normal files it is 1 on success; for long files it is 1 when
     * checkFileSizeOut30 trips and 0 otherwise.
     */
    var dataArrayStrMLD: MutableLiveData<EcgDataArrayStr> = MutableLiveData()

    /**
     * Receives copies of showLeveTagList, keyed by the date strings returned from
     * queryEcgHasDataMonth.
     */
    var calendarMLD: MutableLiveData<MutableMap<String, HistoryCalendar.ShowLeveTag>> = MutableLiveData()

    var ecgCountMLD: MutableLiveData<Int> = MutableLiveData()
    var ecgLongResultMLD: MutableLiveData<EcgLongNetData> = MutableLiveData()


    /**
     * Caches the id returned by getDeviceIdOrMac for each data_from name, so later
     * getEcgLongNetList calls skip the database lookup. Only non-empty ids are stored.
     */
    private val deviceBind = HashMap<String, String>()
    /**
     * Holds the data_from names whose long records still lack an analysis id. It is rewritten on
     * an IO thread, so every access locks on the list itself.
     */
    internal val ecgLongDevice = mutableListOf<String>()

    /**
     * Holds yyyyMMDate keys of months already requested by downloadOneMonthNetEcg, so each month
     * is walked at most once per ViewModel.
     */
    private val hasClintMonth = mutableListOf<String>()

    /**
     * Starts at -50 until the server answers; getServiceEcgCount overwrites it and reduceEcgCount
     * lowers it locally.
     */
    var ecgCount: Int = -50
        private set

    /**
     * Collects tags for every month queried and is never cleared, so each post to calendarMLD also
     * contains earlier months.
     */
    val showLeveTagList = mutableMapOf<String, HistoryCalendar.ShowLeveTag>()

    val bindDeviceList = mutableListOf<String>()//当前用户绑定的设备名

    init {
        bindDeviceList.addAll(TbDeviceUserUtil().getDeviceBindListName(UserConfig.getInstance().newUID))
    }

    /**
     * Adjusts only the local counter and posts nothing, so observers of ecgCountMLD see the change
     * only after the next server fetch.
     */
    fun reduceEcgCount(){
        ecgCount --
    }

    /*
    * 加载当天 的手环 数据,
    * 同时 收集 还没有 分析 id 的 长程心电 设备
    * */
    fun getDataFromTb(time: Long, day: String, deviceName: String) {
        // The whole map step runs on Schedulers.io and nothing switches back, so the subscribe
        // block also runs off the main thread. That is why it uses postValue.
        Observable.just(time)
            .subscribeOn(Schedulers.io())
            .map { unixTime ->
                braceletToView()
                val ecgShowViewData =
                    ModuleRouterEcgService.getInstance().ecgViewDataFromDB(UserConfig.getInstance().newUID, deviceName, unixTime)
                val longDevices = mutableListOf<String>()
                val calendarData = mutableMapOf<String, CalendarHasData>()
                if (ecgShowViewData.ecgViewList.size > 0) {
                    val longAnUtil = TbLongAnUtil()
                    ecgShowViewData.ecgViewList.forEach {
                        val dateUtil = DateUtil(it.unixTime, true)
                        val dayData = calendarData[dateUtil.y_M_D]
                        // Only long records without a server analysis id are collected. The same
                        // data_from can be added once per record, so the list may hold duplicates.
                        if (it.resultType == EcgDataAiResult.ECG_HEART_RESULT_LONG) {//如果 ecg 长程的
                            if (TextUtils.isEmpty(it.annalyzeid)) {//如果没有 服务器id 优先去获取服务器id
                                longDevices.add(it.data_from)
                            }
                            if (TextUtils.isEmpty(it.annalyzeid)) {
                                // If TbLongAnUtil reports an id request already running for this
                                // device and date, the record's dataError is set to 3 before it
                                // reaches the view.
                                if (longAnUtil.isGettingAn(it.data_from, it.date)) {
                                    it.dataError = 3
                                }
                            }
                        }

                    }
                }
                // The list is replaced as a whole under the lock, so readers never see a
                // half-filled list.
                synchronized(ecgLongDevice) {
                    ecgLongDevice.clear()
                    ecgLongDevice.addAll(longDevices)
                }
                ecgShowViewData
            }
            .subscribe({
                val timeDateUtil  = DateUtil(time,true)
                if (it.ecgViewList.size > 0) {
                    // Passes a copy taken under the lock, so getEcgLongNetList iterates a stable
                    // list even if another load rewrites ecgLongDevice.
                    getEcgLongNetList(day, synchronized(ecgLongDevice) { ecgLongDevice.toList() })
                }
                baseTbDataMLD.postValue(it)
            }, {
                it.printStackTrace()
            })
    }

    /**
     * For each device it resolves the id from the deviceBind cache or TbDeviceBindUtil and asks
     * ModuleRouterEcgService for that day's long-ECG list. Devices with an empty id are skipped
     * and not cached, so they are looked up again on the next call.
     */
    internal fun getEcgLongNetList(date: String, deviceList: List<String>) {
        if (deviceList.isNotEmpty()) {
            val deviceBindUtil = TbDeviceBindUtil()
            for (dataFrom in deviceList) {
                if (deviceBind.containsKey(dataFrom)) {
                    ModuleRouterEcgService.getInstance().getEcgLongNetList(date, dataFrom, deviceBind[dataFrom])
                } else {
                    val deviceId = deviceBindUtil.getDeviceIdOrMac(dataFrom)
                    if (!TextUtils.isEmpty(deviceId)) {
                        deviceBind[dataFrom] = deviceId
                        ModuleRouterEcgService.getInstance().getEcgLongNetList(date, dataFrom, deviceId)
                    }
                }

            }
        }
    }
    fun braceletToView() {

        // Saves the handler's pending ECG data for the current user and device, then pushes
        // anything not yet uploaded.
        ModuleRouterEcgService.getInstance().saveHandlerEcgData(UserConfig.getInstance().newUID, UserConfig.getInstance().device)
        uploadEcgData()
    }
    private fun uploadEcgData() {
        val beans = ModuleRouterEcgService.getInstance().getUnUploadedData(UserConfig.getInstance().newUID)
        // Returns without a request when nothing is pending or when AppConfigUtil reports the uid
        // as local. The records stay unuploaded for a later call.
        if (beans == null || beans.size == 0) {
            return
        }
        if (AppConfigUtil.isLocalUidFromUid(UserConfig.getInstance().newUID)) {
            return
        }
        val myCallback = object : MyCallback<Any>() {
            override fun onSuccess(o: Any) {
                try {
                    val result = o as Int

                    // The beans are marked uploaded only when the server returns 0. Any other
                    // value, a non-Int result or onFail leaves them pending, so the next
                    // braceletToView retries them.
                    if (result == 0) {
                        ModuleRouterEcgService.getInstance().updateDataAlreadyUploaded(beans)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onFail(e: Throwable) {
            }
        }
        NetFactory.getInstance().getClient(myCallback).uploadEcgSportData(beans)
    }




    /**
     * Looks for the decompressed "<uid>-<dataFrom>-<ecgTime>.txt" first, then the downloaded
     * archive with the same name but no extension. Only when neither exists does it download. The
     * archive is unzipped into the .txt, so later calls hit the first branch.
     */
    private fun getNomorlEcgFileData(fileUrl: String?, ecgTime: String, dataFrom: String, resultType: Int) {
        if (fileUrl == null || fileUrl.isEmpty()) {
            AwLog.i("ChenXiao", "想要找寻文件没有大小:不能再 ")
            return
        }
        val fileName = UserConfig.getInstance().newUID.toString() + "-" + dataFrom + "-" + ecgTime
        val filePath = AppConfigUtil.getBaseSdPath() + "Zeroner/vitality/ecg/"
        val fileTxtPath = filePath + fileName + ".txt"
        val fileTxt = File(fileTxtPath)
        val correctFile = File(filePath + fileName)
        if (fileTxt.exists()) {
            val arrayString = FileIOUtils.readFile2String(fileTxt)
            dataArrayStrMLD.postValue(EcgDataArrayStr(resultType, 1, arrayString))
        } else if (correctFile.exists()) {
            // If unZip returns false, nothing is posted and the observer gets no result for this
            // request.
            if (ZipUtil.unZip(correctFile, fileTxt)) {//解压
                val arrayString = FileIOUtils.readFile2String(fileTxt)
                dataArrayStrMLD.postValue(EcgDataArrayStr(resultType, 1, arrayString))
            }
        } else {
            val myCallback = object : MyCallback<Any>() {
                override fun onSuccess(o: Any) {
                    val filePath1 = filePath + fileName
                    val correctFile1 = File(filePath1)
                    AwLog.i("ChenXiao", "ecg文件下载成功-》 $fileName")
                    // The downloader saves under the same directory and name checked above, so
                    // success is confirmed by re-checking that file before unzipping.
                    if (correctFile1.exists() && ZipUtil.unZip(correctFile1, fileTxt)) {//解压
                        val arrayString1 = FileIOUtils.readFile2String(fileTxt)
                        dataArrayStrMLD.postValue(EcgDataArrayStr(resultType, 1, arrayString1))
                    }
                }

                override fun onFail(e: Throwable) {
                    AwLog.e("ChenXiao", "ecg文件下载失败哦-》 $fileName")
                    dataArrayStrMLD.postValue(EcgDataArrayStr(resultType, -1, ""))
                }
            }
            NetFactory.getInstance().getClient(myCallback).downAndSaveFile(fileUrl, "Zeroner/vitality/ecg/", fileName)
        }
    }

    /**
     * 获取心电文件，包括正常心电以及长程心电的文件。
     */
    fun getEcgFilePath(fileUrl: String?, ecgTime: String, dataFrom: String, resultType: Int) {
        // Every result type except ECG_HEART_RESULT_LONG takes the archive-based path. Long files
        // are cached separately as JSON under long_ecg/.
        if (resultType != EcgDataAiResult.ECG_HEART_RESULT_LONG) {
            getNomorlEcgFileData(fileUrl, ecgTime, dataFrom, resultType)
            return
        }
        val filePath = AppConfigUtil.getBaseSdPath() + "Zeroner/vitality/ecg/long_ecg/"
        val fileName = dataFrom + "_" + ecgTime + ".txt"

        val longEcgFile = File(filePath + fileName)
        // A cached long file counts as usable only when it exceeds 1000 bytes and starts with "{",
        // which is the EcgLongFileBean JSON written after a download. A shorter file, or one
        // holding raw downloaded text, is fetched again.
        if (longEcgFile.exists() && longEcgFile.length() > 1000) {
            AwLog.i("ChenXiao", "长程心电的ecg文件有存在哦: " + longEcgFile.name)
            val stringEcg = FileIOUtils.readFile2String(longEcgFile)
            if (stringEcg.startsWith("{")) {//如果已下载了的数据 以json存储的。
                val ecgListBean = JsonUtils.fromJson(stringEcg, EcgLongFileBean::class.java)
                val isMoreSize = checkFileSizeOut30(ecgListBean.fileSize)//检查文件大小是否超限
                val changeList = changeLongEcgList(ecgListBean.data)
                dataArrayStrMLD.postValue(EcgDataArrayStr(3, if (isMoreSize) 1 else 0, changeList))
            } else {
                downloadLiterEcgLongFile(fileUrl, ecgTime, dataFrom)
            }
        } else {
            downloadLiterEcgLongFile(fileUrl, ecgTime, dataFrom)
        }
    }

    /*
    * 每个 数据点 重复 两次，最多 取 前 3751 个点
    * */
    internal fun changeLongEcgList(origEcgData: List<Int>): String {
        val newList = mutableListOf<Int>()
        val origEcgSize = origEcgData.size

        for ((count, i) in (0 until origEcgSize).withIndex()) {
            if (count > 3750) {
                break
            }
            newList.add(origEcgData[i])
            newList.add(origEcgData[i])
        }

        return JsonUtils.toJson(newList)
    }

    /**
     * Deletes any old copy and creates an empty file, then downloads only the start of the remote
     * file. It repairs the truncated array, rewrites the file as EcgLongFileBean JSON with the
     * reported content length, and posts the doubled list with type 3.
     */
    private fun downloadLiterEcgLongFile(fileUrl: String?, ecgTime: String, dataFrom: String) {
        if (fileUrl == null || fileUrl.isEmpty()) {
            dataArrayStrMLD.postValue(EcgDataArrayStr(3, -1, ""))
            return
        }
        val filePath = AppConfigUtil.getBaseSdPath() + "Zeroner/vitality/ecg/long_ecg/"
        val fileName = dataFrom + "_" + ecgTime + ".txt"

        val longEcgFile = File(filePath + fileName)
        if (longEcgFile.exists()) {
            longEcgFile.delete()
        }
        FileUtils.createOrExistsFile(longEcgFile)
        // The identity encoding asks for uncompressed bytes, so the content length stored as
        // fileSize and the byte cut-off below refer to the raw file.
        val request = Request.Builder().url(fileUrl).addHeader("Accept-Encoding", "identity").build()
        val downCall = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)//设置读取超时时间
            .writeTimeout(60, TimeUnit.SECONDS)//设置写的超时时间
            .build().newCall(request)
        downCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                AwLog.e("ChenXiao", "下载的长程心电的ecg文件异常了哦 ")
                dataArrayStrMLD.postValue(EcgDataArrayStr(3, -1, ""))
                downCall.cancel()
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    response.close()
                    dataArrayStrMLD.postValue(EcgDataArrayStr(3, -1, ""))
                    AwLog.e("ChenXiao", "下载的长程心电的ecg文!response.isSuccessful() ")
                    return
                }
                val buff = ByteArray(1024)
                var inputStream: InputStream? = null
                var fileOut: FileOutputStream? = null
                try {
                    inputStream = response.body()!!.byteStream()
                    val totalNum = response.body()!!.contentLength()
                    fileOut = FileOutputStream(longEcgFile)

                    var sum: Long = 0
                    var preNum = 0

                    AwLog.i("ChenXiao", "1111开始下载文件了哦??? $totalNum")
                    // Reads 1 KB chunks until end of stream or until more than 25600 bytes are
                    // read. With full chunks the loop stops after the 26th read, at 26624 bytes.
                    do {
                        preNum = inputStream!!.read(buff)
                        if (preNum != -1) {
                            fileOut.write(buff, 0, preNum)
                            sum += preNum.toLong()
                        }
                    } while (preNum != -1 && sum <= 25600L)//只读取文件开头的一部分数据

                    fileOut!!.flush()

                    val ecgString: String? = FileIOUtils.readFile2String(longEcgFile)
                    if (ecgString != null) {
                        val fileFin = if (ecgString.equals("null", true)) {
                            "[]"
                        } else {
                            // The cut usually lands inside the array, so it is closed after the
                            // last comma. For example, "[12,34,5" becomes "[12,34]", dropping the
                            // possibly partial final number. With no comma, lastIndexOf gives -1
                            // and substring throws, which the catch reports as -1.
                            ecgString.substring(0, ecgString.lastIndexOf(",")) + "]"
                        }
                        longEcgFile.delete()
                        val intList = JsonUtils.getIntListJson(fileFin)
                        // Stores the server's content length, not the bytes kept, so
                        // checkFileSizeOut30 judges the full remote file. A length of -1 when the
                        // server sends none is never over the limit.
                        val ecgListBean = EcgLongFileBean(totalNum.toInt(), intList)
                        FileIOUtils.writeFileFromString(longEcgFile, JsonUtils.toJson(ecgListBean))//以Json保存数据
                        val isMoreSize = checkFileSizeOut30(ecgListBean.fileSize)//检查文件大小是否超限
                        val changeList = changeLongEcgList(intList!!)
                        dataArrayStrMLD.postValue(EcgDataArrayStr(3, if (isMoreSize) 1 else 0, changeList))
                    } else {
                        dataArrayStrMLD.postValue(EcgDataArrayStr(3, -1, ""))
                    }
                    AwLog.i("ChenXiao", "下载的长程心电的ecg成功了??? $totalNum")
                    downCall.cancel()
                } catch (e: Exception) {
                    e.printStackTrace()
                    dataArrayStrMLD.postValue(EcgDataArrayStr(3, -1, ""))
                    downCall.cancel()
                } finally {
                    try {
                        if (inputStream != null) inputStream!!.close()
                        if (fileOut != null) fileOut.close()
                    } catch (e: IOException) {
                    }

                }
            }
        })
    }

    /**
     * Runs on an IO thread. It marks each returned date with a tag holding the record's unix time
     * and a fixed color. It posts a snapshot copy so observers never hold the shared map while
     * later queries add to it.
     */
    fun qureMonthHasDay(year: Int, month: Int) {
        Observable.just(year)
            .subscribeOn(Schedulers.io())
            .map {
                val queryHasDates =
                    ModuleRouterEcgService.getInstance().queryEcgHasDataMonth(UserConfig.getInstance().newUID, year, month)
                if (queryHasDates.size > 0) {
                    queryHasDates.forEach {
                        val tag = HistoryCalendar.ShowLeveTag()
                        tag.color = -16248796
                        tag.unix_time = it.unixTime
                        val date = it.date
                        synchronized(showLeveTagList) { showLeveTagList[date] = tag }
                    }
                }
                synchronized(showLeveTagList) { showLeveTagList.toMutableMap() }
            }
            .subscribe({
                calendarMLD.postValue(it)
            }, {
                it.printStackTrace()
            })
    }

    /**
     * Drives the day-by-day walk: it steps dateUtil by addDay (+1 forward, -1 backward) and
     * downloads that day. When the step leaves the month, it stops and refreshes the month it came
     * from. For example, stepping back from the 1st lands in the previous month; enDate then moves
     * to the 1st of that month and addMonth(1) returns to the walked month. Each day whose number
     * is a multiple of 8 also refreshes the calendar.
     */
    internal fun getNextDayEcgNetData(dateUtil: DateUtil, needNext: Boolean, addDay: Int) {
        if (!needNext) {
            return
        }
        val monthUtile = dateUtil.month
        dateUtil.addDay(addDay)
        if (monthUtile == dateUtil.month) {//月份 相同时
            val remain = dateUtil.day % 8
            if (remain == 0) {
                qureMonthHasDay(dateUtil.year, dateUtil.month)
            }
            downloadOneDayNetEcg(dateUtil, true, addDay)
        } else {

            val enDate = DateUtil(dateUtil.year, dateUtil.month, 1)
            if (addDay > 0) {
                enDate.addMonth(-1)
            } else {
                enDate.addMonth(1)
            }
            AwLog.e("ChenXiao", "ecg的数据下载结束了哦-" + enDate.year + " == " + enDate.month + " == " + enDate.day)
            qureMonthHasDay(enDate.year, enDate.month)
        }
    }

    private fun downloadOneDayNetEcg(dateUtil: DateUtil, over: Boolean, addDay: Int) {
        // Returning here fires no callback, so a forward walk ends at the first day after now.
        if (dateUtil.unixTimestamp > System.currentTimeMillis() / 1000) {//晚于当前时间则不下载
            return
        }

        val myCallback = object : MyCallback<Any>() {
            override fun onSuccess(integer: Any) {
                AwLog.i("ChenXiao", "ecg的数据下载成功了哦-" + dateUtil.year + " == " + dateUtil.month + " == " + dateUtil.day)
                // Success and failure both continue the chain, so one failed day does not stop the
                // walk. With over set to false, getNextDayEcgNetData returns at once.
                getNextDayEcgNetData(dateUtil, over, addDay)
            }

            override fun onFail(e: Throwable) {
                AwLog.e("ChenXiao", "ecg的数据下载失败了哦-" + dateUtil.year + " == " + dateUtil.month + " == " + dateUtil.day)
                getNextDayEcgNetData(dateUtil, over, addDay)
            }
        }
        NetFactory.getInstance().getClient(myCallback).downLoadEcgData(
            UserConfig.getInstance().newUID,
            "" + dateUtil.year,
            "" + dateUtil.month,
            "" + dateUtil.day,
            "EcgViewModel/downLoadEcgDataByDay"
        )
    }

    /**
     * Downloads the given day once without chaining. It then walks backward from the 15th and
     * forward from the 16th, so the two chains together cover the month.
     */
    fun downloadOneMonthNetEcg(dateUtil: DateUtil) {
        if (hasClintMonth.contains(dateUtil.yyyyMMDate)) {
            return
        }
        val yyyyMMDate = dateUtil.yyyyMMDate
        hasClintMonth.add(yyyyMMDate)
        downloadOneDayNetEcg(dateUtil, false, 0)//先下载 当天的心电 数据。
        /*
        * 从 15号 往前、16号 往后 逐天 下载 当月的数据
        * */
        val dayDown = DateUtil(dateUtil.year, dateUtil.month, 15) //15号
        // When the 15th is still in the future, only a backward walk runs, starting from the given
        // day number, and the forward chain is not started.
        if (dayDown.unixTimestamp > System.currentTimeMillis() / 1000) {//超过当前时间，则使用天数相等的日期
            dayDown.day = dateUtil.day
        } else {
            downloadOneDayNetEcg(DateUtil(dateUtil.year, dateUtil.month, 16), true, 1)
        }
        downloadOneDayNetEcg(dayDown, true, -1)

    }

    /**
     * Ignores calls with an empty analysis id. On success it stores the whole result as JSON plus
     * the average heart rate against dataFrom and the id, then posts it. On failure it posts an
     * empty EcgLongNetData, so observers must handle blank fields.
     */
    fun getEcgLongAiResult(dataFrom: String?, analyZeid: String?) {
        if (TextUtils.isEmpty(analyZeid)) {
            AwLog.e("ChenXiao", "获取长程心电结果被驳回:id为空 ")
            return
        }

        val callback = object : MyCallback<EcgLongNetData>() {
            override fun onSuccess(result: EcgLongNetData) {
                AwLog.i("ChenXiao", "长程心电分析结果成功返回: ${result.state}")
                val jsonResult = JsonUtils.toJson(result)
                val longUtil = TbEcgUtil()
                longUtil.updateLongEcgAiResult(dataFrom!!, analyZeid!!, jsonResult,result.report.hr.avgHr)
                ecgLongResultMLD.postValue(result)
            }

            override fun onFail(e: Throwable) {
                AwLog.e("ChenXiao", "长程心电分析结果失败了失败了: ${e.message}")
                ecgLongResultMLD.postValue(EcgLongNetData())
            }
        }

        NetFactory.getInstance().getClient(callback).getEcgLongAiResult(dataFrom, analyZeid)
    }

    fun getServiceEcgCount() {
        if (isGetCount){
            return
        }
        isGetCount = true
        val myCallback = object : MyCallback<Int>() {
            // The flag is cleared before posting in both branches, so an observer that requests
            // again right away is not blocked.
            override fun onSuccess(count: Int) {
                AwLog.i("ChenXiao", "返回的ecg次数: $count")
                ecgCount = count
                isGetCount = false
                ecgCountMLD.postValue(ecgCount)
            }

            override fun onFail(e: Throwable) {
                AwLog.e("ChenXiao", "返回的ecg次数失败了: ")
                isGetCount = false
                // On failure the last known value is posted again, which is -50 if no request has
                // succeeded yet.
                ecgCountMLD.postValue(ecgCount)
            }
        }
        NetFactory.getInstance().getClient(myCallback).getEcgAiContents(UserConfig.getInstance().newUID)
    }

    /**
     * Returns true only when fileSize is strictly greater than 1134000. A size of exactly 1134000
     * yields false.
     */
    internal fun checkFileSizeOut30(fileSize: Int): Boolean {
        return fileSize > 1134000
    }
}
