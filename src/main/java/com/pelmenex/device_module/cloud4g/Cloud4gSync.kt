/*
 * Downloads a 4G device's health data from the cloud service into the local database. Before the
 * download it can first ask the device, through the service, to upload. A run starts in
 * beginSendCmdAndSyncData or beginJustSyncData, which set the sendCmding and syncing flags and
 * lead to startGetNetworkData. That method fires one-off downloads (today's steps, battery, last
 * GPS point), builds a seven-day date list and hands control to checkNeedSendData.
 * checkNeedSendData then works through each date's queue of data types, one item at a time,
 * advancing on a reply, a finished progress count or a main-thread timeout. TB_Cloud_Data_Status
 * rows record, per type and date, what was fetched and parsed, so later runs can skip finished
 * days.
 */
package com.pelmenex.device_module.cloud4g

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.pelmenex.utils.ConstantsBle
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl
import com.pelmenex.ble_module.proto.model.ProtoBufRealTimeData
import com.pelmenex.ble_module.utils.ByteUtil
import com.pelmenex.data_link.eventbus.HealthDataEventBus
import com.pelmenex.data_link.eventbus.StartSyncDataEvent
import com.pelmenex.data_link.eventbus.SyncDataEvent
import com.pelmenex.data_link.sport_data.ReturnUpCode as ReturnCode
import com.pelmenex.data_link.network.ReturnDateCode
import com.pelmenex.data_link.seq.util.TbDeviceBindUtil
import com.pelmenex.data_link.sport_data.ReturnUpCode
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.Bluetooth.DeviceInfoSqlUtil
import com.pelmenex.device_module.common.Bluetooth.receiver.mtk.utils.DataUtil
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.ProtoBufDataParsePresenter
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao.ProtoBufSleepSqlUtils
import com.pelmenex.device_module.common.network.client.CloudDevice4gType
import com.pelmenex.device_module.common.network.client.CloudService4gClient
import com.pelmenex.device_module.common.network.data.resp.BaseDataBack
import com.pelmenex.device_module.common.network.data.resp.Cloud4gBaseCode
import com.pelmenex.device_module.common.network.data.resp.Cloud4gRealtimeCode
import com.pelmenex.device_module.common.network.data.resp.MattressDataCode
import com.pelmenex.device_module.common.sql.TB_Cloud_Data_Status
import com.pelmenex.device_module.common.sql.TB_rri_index_table
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.device_setting.configure.eventbus.UpdateConfigUI
import com.pelmenex.device_module.g4.bean.G4DeviceEvent
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.network.CloudNetworkCallback
import com.pelmenex.lib_common.network.NetworkUtils
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.litepal.crud.DataSupport
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Singleton: the private constructor means the only instance is the one created lazily in the
 * companion.
 */
class Cloud4gSync private constructor(){
    /**
     * Bound to the main looper, so every timeout and delayed start runs on the main thread. Each
     * post is preceded by removeCallbacks, so at most one copy of each runnable is pending.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Set to today's date in initSyncTypeList. Rows whose code_date equals it are never given
     * status 1, so today stays open to later runs while the day can still gain data.
     */
    private var todayDateStr = ""
    /**
     * Time of the last syncFinish that did its full work; used for the 5000 ms throttle there.
     */
    private var lastOkTime = 0L
    /**
     * Queue of types still to fetch for the current date. The head is the item in flight, and it
     * is removed by the download callbacks or by the timeout.
     */
    var syncDataList : CopyOnWriteArrayList<CloudSyncStatus> = CopyOnWriteArrayList() //需要与服务进行数据同步的 类型的集合
    var syncTypeList : MutableList<CloudDevice4gType> = mutableListOf()
    /**
     * Dates still to scan, today first. checkNeedSendData pops index 0 each time syncDataList runs
     * dry.
     */
    var syncDayList : MutableList<String> = mutableListOf()
    lateinit var mContext : Context
    // nowSyncTypeData 当前正在同步的数据类型
    private var nowSyncTypeData = CloudSyncStatus("12",CloudDevice4gType.TYPE_61_HEALTH,"2000-01-01" )
    /**
     * Records reported so far for the current item; reset in checkNeedSendData and whenever a new
     * batch is handed to the parser.
     */
    private var nowNumber = 0
    /**
     * A progress event is posted only when the percentage differs from this value.
     */
    private var lastPostProgress = 0
    /**
     * Number of records handed to the parser for the current item. It starts at 1 and is the
     * divisor in currentProgressFromPro.
     */
    private var nowNeedTotalNumber = 1
    /**
     * True from the start of a command-first run until beginSyncRunnable or startGetNetworkData
     * clears it.
     */
    private var sendCmding = false
    private var needSendCmd = false  //是否需要先发送指令再去服务拉取数据
    private var syncing = false //是否正在从服务上下载数据到本地
    private var hasNewData = false //从服务上下载数据到本地时，有新数据，hasNewData这个参数就为true
    /**
     * Imei seen by the last canSendSyncCmd call; it starts empty, so the first call always resets
     * the stored command time.
     */
    private var lastSyncDevice = ""

    companion object{
        /**
         * The custom getter creates the instance on first read, so get() never sees null.
         */
        private var instance : Cloud4gSync? = null
            get() {
                if (field == null){
                    field = Cloud4gSync()
                }
                return field
            }

        /**
         * Synchronized on the companion, so two first callers cannot each create an instance.
         */
        @Synchronized
        fun get(): Cloud4gSync {
            return instance!!
        }
    }

    /**
     * True while either phase of a run is active; both start methods refuse to begin while this
     * holds.
     */
    fun isSync():Boolean{
        return syncing || sendCmding
    }

    /**
     * Asks the service whether the cached device is online. It stores the returned status against
     * the imei and broadcasts it; a null result or a failure is ignored.
     */
    private fun get4gDeviceOnlineStatus(){
        val imei = ContextUtil.getMyCacheImei()
        CloudService4gClient.get().getDeviceOnline(imei,ContextUtil.getCacheModel(),object : CloudNetworkCallback<Int>{
            override fun onSuccess(t: Int?) { t ?: return
                TbDeviceBindUtil().saveDeviceOnlineStatus(t,imei)
                EventBus.getDefault().post(G4DeviceEvent(t,imei))
            }

            override fun onFail(e: Throwable) {
            }
        })
    }

    /**
     * Full run: ask the device to upload, then pull from the service. It returns at once if a run
     * is active, so repeated taps do not start parallel runs.
     */
    fun beginSendCmdAndSyncData(){
        if (syncing || sendCmding){ // 如果正在发送命令或从服务上下载数据到本地  就不再开始
            return
        }
        // 1： 发送指令到设备 2：参考 func sendGpsCmdToDevice() delay 6S 再去获取数据
        EventBus.getDefault().post(StartSyncDataEvent(0))
        // needSendCmd = true makes sendSyncCmdAndSyncData take the command branch instead of
        // pulling directly.
        sendCmding = true
        needSendCmd = true
        get4gDeviceOnlineStatus()
        // When device commands are not allowed, the command phase is skipped and
        // startGetNetworkData clears sendCmding straight away.
        if (!UserConfig.getInstance().canSendDeviceCmd()){ // 不能发送设备指令时 直接拉取服务数据
            startGetNetworkData()
        }else{
            sendSyncCmdAndSyncData()
        }

    }

    /**
     * 方法作用：判断距离上次发送同步指令是否已超过60秒
     */
    fun canSendSyncCmd() : Boolean{
        // A different imei than last time resets the stored command time to 0, so a newly selected
        // device can be commanded at once.
        if (lastSyncDevice != ContextUtil.getMyCacheImei()){
            lastSyncDevice = ContextUtil.getMyCacheImei()
            UserConfig.getInstance().syncDeviceTime = 0
        }
        // Example: if the last command was sent 30 s ago, the difference is 30000, which is not
        // over 60000, so this returns false.
        return (System.currentTimeMillis() - UserConfig.getInstance().syncDeviceTime) > 60000
    }

    /**
     * Sends the command when needSendCmd is set, otherwise goes straight to the service download.
     */
    private fun sendSyncCmdAndSyncData() {
        if (needSendCmd){
            EventBus.getDefault().post(StartSyncDataEvent(true))
            sendCmding = true
            sendGpsCmdToDevice()
        }else{ // 检查服务是否有数据需要拉取
            startGetNetworkData()
        }
    }

    /**
     * Pull-only run with no device command. It returns false when a run is already active and true
     * once the download has begun.
     */
    fun beginJustSyncData(needCheck : Boolean):Boolean{
        if (sendCmding || syncing)return false
        syncing = true
        needSendCmd = false
        get4gDeviceOnlineStatus()

        startGetNetworkData()

        return true
    }

    /**
     * Entry to the download phase; every path into a service pull runs through here.
     */
    private fun startGetNetworkData(){ //用于拉取服务数据
        syncing = true
        sendCmding = false //不再需要发送命令，只需去服务上拉取数据
        // cloudBindCache must be true for simulationSendBroadcast to emit record broadcasts.
        ContextUtil.cloudBindCache = true
        // Drops any queue left by an earlier run, so checkNeedSendData starts again from the first
        // date.
        syncDataList.clear()
        EventBus.getDefault().post(StartSyncDataEvent(true))
        initSyncTypeList()
        checkNeedSendData()
    }



    /**
     * The pull is delayed either way: 6000 ms after a successful send to give the device time to
     * upload, or 1000 ms after a failure. The run therefore continues even if the command fails.
     */
    private fun sendGpsCmdToDevice() { // 1: 发送命令到设备 2: 成功后delay 6S再去服务上拉取数据
        val realHealthData = ProtoBufSendBluetoothCmdImpl.getInstance().realHealthData
        CloudService4gClient.get().sendCmdTo4gDevice(ContextUtil.getMyCacheImei(),ContextUtil.getCacheModel(), realHealthData, object : CloudNetworkCallback<ReturnCode>{
            override fun onSuccess(t: ReturnCode?) { t ?: return
                // Records the send time that canSendSyncCmd measures its 60000 ms window from.
                UserConfig.getInstance().syncDeviceTime = System.currentTimeMillis()
                UserConfig.getInstance().save()
                mHandler.removeCallbacks(beginSyncRunnable)
                mHandler.postDelayed(beginSyncRunnable, 6000)
            }
            override fun onFail(e: Throwable) {
                // 如果发送失败 就延时1S去获取数据
                mHandler.removeCallbacks(beginSyncRunnable)
                mHandler.postDelayed(beginSyncRunnable, 1000)
            }

        })
    }

    /**
     * The three downloads below run on their own callbacks and do not hold up the per-type queue.
     */
    private fun initSyncTypeList() {
        val du = DateUtil()
        // 实时数据同步（步数等。。。）
        val todayDate = du.y_M_D
        todayDateStr = todayDate
        downOneDayRealtimeData()
        get4gDeviceBattery()

        // 4g定位gps
        downloadLastGpsData()

        //2. 初始化同步数据的日期列表：今天及前6天
        hasNewData = false
        syncDayList.clear()
        syncDayList.add(du.y_M_D)
        // Six addDay(-1) steps after today give seven dates, newest first, so today is scanned
        // first.
        for (i in 0 until 6){
            du.addDay(-1)
            syncDayList.add(du.y_M_D)
        }
    }

    /**
     * Types depend on the cached model: three for mattress models, two for R103, thirteen for all
     * others.
     */
    private fun getTypeList():MutableList<CloudDevice4gType>{
        val mList = mutableListOf<CloudDevice4gType>()
        if (ContextUtil.isMattressDevice(ContextUtil.getCacheModel())){
            mList.add(CloudDevice4gType.TYPE_THIRD_MATTRESS_C100_DATA)
            mList.add(CloudDevice4gType.TYPE_61_HEALTH)
            mList.add(CloudDevice4gType.TYPE_66_RRI)
        }else if (ContextUtil.isR103Device()){
            mList.add(CloudDevice4gType.TYPE_61_HEALTH)
            mList.add(CloudDevice4gType.TYPE_66_RRI)
        }else{
            mList.add(CloudDevice4gType.TYPE_61_HEALTH)
            mList.add(CloudDevice4gType.TYPE_62_GPS)
            mList.add(CloudDevice4gType.TYPE_64_ECG)
            mList.add(CloudDevice4gType.TYPE_66_RRI)
            mList.add(CloudDevice4gType.TYPE_64_LONG_ECG)
            mList.add(CloudDevice4gType.TYPE_LONG_SPO2)
            mList.add(CloudDevice4gType.TYPE_THIRD_BP_DATA)
            mList.add(CloudDevice4gType.TYPE_THIRD_WEIGHT_DATA)
            mList.add(CloudDevice4gType.TYPE_THIRD_SPO2_DATA)
            mList.add(CloudDevice4gType.TYPE_THIRD_TEMPERATURE_DATA)
            mList.add(CloudDevice4gType.TYPE_THIRD_SUGAR_DATA)
            mList.add(CloudDevice4gType.TYPE_THIRD_KETONES_DATA)
            mList.add(CloudDevice4gType.TYPE_THIRD_URIC_ACID_DATA)
        }
        return mList
    }
    /**
     * 作用：找出指定日期还需要从服务同步的数据类型，加入同步列表
     */
    private fun syncOneDayData(date:String){
        // Appends the types this date still needs to syncDataList, then resumes checkNeedSendData.
        // No scheduler is set, so the map and subscriber run on the calling thread before this
        // returns.
        Observable.just(date)
                .map {
                    val imei = ContextUtil.getMyCacheImei()
                    val typeList = getTypeList()
                    val tmpList : MutableList<CloudSyncStatus> = mutableListOf()
                    for (dataType in typeList){
                        //如果 指定的status 没有值 肯定就是没有同步过
                        val noSync = DataSupport.where("uid=? and imei=? and code_date=? and type=? and status=1", ContextUtil.getMyCacheUid().toString(),imei,date,dataType.value).findFirst(TB_Cloud_Data_Status::class.java) == null //同步状态检测
                        if (noSync) {
                            tmpList.add(CloudSyncStatus(imei,dataType,date))
                            continue
                        }
                        // A status-1 row alone is not enough. The type is skipped only if some row
                        // dated after this day has data_number above 0, which shows that later
                        // data exists.
                        val datetime = DateUtil.parse( date, DateUtil.DateFormater.dFyyyy_MM_dd)
                        var ex = false
                        // For health and GPS the later row must be of the same type; for every
                        // other type, a later row of any type counts.
                        if (dataType.value == CloudDevice4gType.TYPE_61_HEALTH.value || dataType.value == CloudDevice4gType.TYPE_62_GPS.value){//步数 和  gps
                            ex = DataSupport.isExist(TB_Cloud_Data_Status::class.java,
                                    "uid=? and imei=? and type=? and date_time>? and data_number>?",
                                    ContextUtil.getMyCacheUid().toString(),imei,dataType.value,
                                    datetime.unixTimestamp.toString(),"0")
                        }else{
                            ex = DataSupport.isExist(TB_Cloud_Data_Status::class.java,
                                    "uid=? and imei=? and date_time>? and data_number>?",
                                    ContextUtil.getMyCacheUid().toString(),imei,
                                    datetime.unixTimestamp.toString(),"0")
                        }

                        if (!ex){ // 如果数据不存在
                            tmpList.add(CloudSyncStatus(imei,dataType,date))
                        }
                    }
                    tmpList
                }.subscribe({
                    syncDataList.addAll(it)
                    checkNeedSendData()
                },{
                    AwLog.i("JaneDoe", "一天需要同步的error类型:$date - ")
                    it.printStackTrace()
                    checkNeedSendData()
                },{
                })
    }

    /**
     * The GPS screen is refreshed both on a non-null success and on failure, so it redraws from
     * whatever is stored locally.
     */
    private fun downloadLastGpsData(){
        CloudService4gClient.get().download4gLastGpsData(ContextUtil.getMyCacheImei(),object : CloudNetworkCallback<Int>{
            override fun onSuccess(t: Int?) { t ?: return
                // 更新本地gps界面
                HealthDataEventBus.update4gGpsEvent()
            }
            override fun onFail(e: Throwable) {
                HealthDataEventBus.update4gGpsEvent()
            }

        })
    }

    /**
     * Fetches today's totals separately from the seven-day scan.
     */
    private fun downOneDayRealtimeData(){
        val du = DateUtil()
        val todayDate = du.y_M_D
        val imei = ContextUtil.getMyCacheImei()
        CloudService4gClient.get().downOneDayRealtimeData(imei,todayDate,object : CloudNetworkCallback<Cloud4gRealtimeCode>{
            override fun onSuccess(t: Cloud4gRealtimeCode?) { t ?: return
                if (t.returnCode == 0){
                    AwLog.i("JaneDoe" , "------实时数据-----="+t)
                    val du = DateUtil()
                    // The date is taken again at reply time, and the calorie value is divided by
                    // 10 before saving.
                    DataUtil.saveTBWalk(du.year, du.month, du.day, (t.data.calorie/10).toString() + "", t.data.distance.toString() + "", t.data.steps.toString() + "")
                    HealthDataEventBus.updateHealthStepEvent()
                }else if (t.returnCode == 10404){
                    HealthDataEventBus.updateHealthStepEvent()
                }
            }
            override fun onFail(e: Throwable) {
            }
        })
    }

    /**
     * Runs on the io scheduler; only returnCode 0 saves the battery level and posts a settings
     * refresh.
     */
    private fun get4gDeviceBattery(){
        val imei = ContextUtil.getMyCacheImei()
        val date = com.pelmenex.ble_module.zg_ble.data.DateUtil().y_M_D
        val dis = CloudService4gClient.get().downBatteryData(imei, date).subscribeOn(Schedulers.io())
        dis.subscribe({
            if (it.returnCode == 0){
                //电量保存到数据库
                val data = ProtoBufRealTimeData()
                data.isBattery = true
                data.setLevel(it.data.battery)
                DeviceInfoSqlUtil.saveBatteryToTb(ContextUtil.getMyCacheDevice(), 4, it.data.battery)
                EventBus.getDefault().post(UpdateConfigUI("UpdateConfigUI.Config_Battery_Update"))
            }
        },{
            it.printStackTrace()
        })
    }

    /**
     * Central step of the state machine, called after every item finishes, times out or fails.
     * While the device is not bound, any call ends the run through syncFinish.
     */
    internal fun checkNeedSendData(){
        if (!BluetoothOperation.isBind()){
            syncFinish()
            return
        }

        // 重点：下面是每次同步 服务数据到本地
        syncing = true
        // Per-item progress restarts for whatever is dispatched next.
        nowNumber = 0
        if (syncDataList.size > 0){//当前日期还有需要同步的类型
            // The head item is dispatched first; the next date is opened only after the current
            // date's queue is empty.
            downOneData()
        }else{
            if (syncDayList.size > 0){
                val date = syncDayList[0]
                syncDayList.removeAt(0)
                // syncOneDayData refills the queue and calls back here; a date with nothing to do
                // leads straight to the following date.
                syncOneDayData(date)
            }else{
                syncFinish()
                AwLog.i("JohnRoe","网络数据同步已经结束了")
            }
        }
    }


    /**
     * Upserts the status row keyed by uid, imei, type and code_date, storing the record count and
     * last seq.
     */
    private fun saveCloud4gDownloadOk(cloudStatus:CloudSyncStatus, totalNum:Int, lastSeq:Int){ // 保存指定type的下载状态
        //---下载成功后保存状态值---
        val time = System.currentTimeMillis()/1000
        val tb = DataSupport.where("uid=? and imei=? and type=? and code_date=?",ContextUtil.getMyCacheUid().toString(),cloudStatus.imei,cloudStatus.dataType.value,cloudStatus.date).findFirst(TB_Cloud_Data_Status::class.java)
        val du = DateUtil.parse(cloudStatus.date,DateUtil.DateFormater.dFyyyy_MM_dd)
        if (tb != null){
            tb.down_time = time
            tb.data_number = totalNum
            tb.seq = lastSeq
            // Only a past day with zero records is closed here; days with data are closed later in
            // currentProgressFromPro, once parsing is complete.
            if (totalNum == 0 && tb.code_date != todayDateStr){//今天的数据需要特殊处理
                tb.status = 1
            }
            tb.update(tb.id)
        }else{
            val status = TB_Cloud_Data_Status()
            status.uid = ContextUtil.getMyCacheUid()
            status.down_time = time
            status.data_number = totalNum
            status.imei = cloudStatus.imei
            status.seq = lastSeq
            // A new row starts with sync_seq -1, so no server seq matches it as already parsed.
            status.sync_seq = -1
            status.old_seq = -1
            status.data_from = ContextUtil.getMyCacheDevice()
            status.type = cloudStatus.dataType.value
            status.code_date = cloudStatus.date
            status.date_time = du.zeroTime
            if (totalNum == 0 && status.code_date != todayDateStr){//今天的数据需要特殊处理
                status.status = 1
            }
            status.save()
        }
        // For RRI, an index row for that day is also saved or updated, covering seq 0 to lastSeq.
        if (cloudStatus.dataType.value == CloudDevice4gType.TYPE_66_RRI.value){
            val tb = TB_rri_index_table()
            tb.uid = (ContextUtil.getMyCacheUid())
            tb.dataFrom = (ContextUtil.getMyCacheDevice())
            tb.data_ymd = (du.syyyyMMddDate)
            tb.end_seq = (lastSeq)
            tb.syncType = (0)
            tb.start_seq = (0)
            tb.date = (du.y_M_D_H_M_S)
            tb.saveOrUpdate("uid=? and dataFrom =? and data_ymd=?",ContextUtil.getMyCacheUid().toString(), ContextUtil.getMyCacheDevice(),du.syyyyMMddDate)

        }
    }

    /**
     * Mattress data comes as a list, and its last index serves as the seq.
     */
    private fun downloadMMattressData(){//下载床垫数据
        AwLog.i("JaneDoe" , nowSyncTypeData.date+" == 开始下载睡眠-床垫数据")
        EventBus.getDefault().post(SyncDataEvent(5,0,false,0,0,nowSyncTypeData.date+" "+nowSyncTypeData.showTypeStr))
        val asked = nowSyncTypeData // a reply that comes after its type timed out is dropped
        CloudService4gClient.get().getNewMattressData(nowSyncTypeData.imei,nowSyncTypeData.date,object : CloudNetworkCallback<MattressDataCode>{
            override fun onSuccess(t: MattressDataCode?) { t ?: return
                // Drops a reply that arrives after the timeout has already moved on.
                if (asked !== nowSyncTypeData) return
                if (syncDataList.size > 0){
                    // The head is removed before parsing, and nowSyncTypeData keeps the item.
                    // Because of this, the timeout's identity check will not remove the next item.
                    syncDataList.removeAt(0)
                }
                if (t.returnCode == 0){
                    AwLog.i("JaneDoe" , nowSyncTypeData.date+" == 睡眠床垫网络有内容哦-"+nowSyncTypeData.dataType.value+" == "+t.data?.size )
                    if (t.data != null && t.data.size > 0){
                        // Example: 8 records are saved as count 8 with last seq 7.
                        saveCloud4gDownloadOk(nowSyncTypeData,t.data.size,t.data.size - 1)
                    }else{
                        saveCloud4gDownloadOk(nowSyncTypeData,0,0)
                    }
                    // A code 0 reply with no data list cancels the timeout and moves on; with a
                    // list, saveMattressData decides whether anything is new.
                    if (t.data != null){
                        saveMattressData(t)
                    }else{
                        mHandler.removeCallbacks(syncTimeOutRunnable)
                        checkNeedSendData()
                    }
                }else if (t.returnCode == 10404){
                    saveCloud4gDownloadOk(nowSyncTypeData,0,0)
                    checkNeedSendData()
                }else{
                    checkNeedSendData()
                }
            }
            override fun onFail(e: Throwable) {
                if (asked !== nowSyncTypeData) return
                if (syncDataList.size > 0) {
                    syncDataList.removeAt(0)
                }
                checkNeedSendData()
            }
        })
    }

    /**
     * Only the request is sent here; this item saves no records, and code 0 just posts 100
     * percent.
     */
    private fun downloadLongtimeEcgData(){//下载长时心电数据
        EventBus.getDefault().post(SyncDataEvent(5,0,false,0,0,nowSyncTypeData.date+" "+nowSyncTypeData.showTypeStr))
        val asked = nowSyncTypeData // a reply that comes after its type timed out is dropped
        CloudService4gClient.get().getLongTimeEcgData(ContextUtil.getMyCacheDevice(),nowSyncTypeData.imei,nowSyncTypeData.date,object : CloudNetworkCallback<ReturnDateCode>{
            override fun onSuccess(t: ReturnDateCode?) { t ?: return
                if (asked !== nowSyncTypeData) return
                if (t.returnCode == 0){
                    EventBus.getDefault().post(SyncDataEvent(5,100,false,0,0,nowSyncTypeData.date+" "+nowSyncTypeData.showTypeStr))
                }
                if (syncDataList.size > 0){
                    syncDataList.removeAt(0)
                }
                val du = DateUtil.parse(nowSyncTypeData.date,DateUtil.DateFormater.dFyyyy_MM_dd)
                // 3*24*60*60*1000 is 259,200,000. Only when that much time has passed since the
                // date is a zero-count row saved, which gives it status 1 because the date is not
                // today. Newer dates stay open and are asked for again.
                if (System.currentTimeMillis() - du.timestamp > 3 * 24 * 60 * 60 * 1000){
                    saveCloud4gDownloadOk(nowSyncTypeData,0,0)
                }
                checkNeedSendData()
            }

            override fun onFail(e: Throwable) {
                if (asked !== nowSyncTypeData) return
                if (syncDataList.size > 0) {
                    syncDataList.removeAt(0)
                }
                checkNeedSendData()
            }
        })
    }

    /**
     * Every item gets a 45000 ms timeout, which the parse paths later shorten to 15000 and 10000.
     */
    private fun downOneData(){
        nowSyncTypeData = syncDataList[0]//获取需要同步的服务数据类型
        mHandler.removeCallbacks(syncTimeOutRunnable)
        mHandler.postDelayed(syncTimeOutRunnable, 45000)
        if (nowSyncTypeData.dataType == CloudDevice4gType.TYPE_64_LONG_ECG){
            downloadLongtimeEcgData()
        }else if (nowSyncTypeData.dataType == CloudDevice4gType.TYPE_THIRD_MATTRESS_C100_DATA){
            downloadMMattressData()
        }else {
            download80OneData()
        }
    }

    /**
     * Generic path for types answered as seq-numbered binary records.
     */
    private fun download80OneData(){
        val asked = nowSyncTypeData // a reply that comes after its type timed out is dropped
        CloudService4gClient.get().download4gDeviceOneDayData(nowSyncTypeData.dataType,nowSyncTypeData.imei,nowSyncTypeData.date,object : CloudNetworkCallback<Cloud4gBaseCode>{
            override fun onSuccess(t: Cloud4gBaseCode?) { t ?: return
                if (asked !== nowSyncTypeData) return
                if (syncDataList.size > 0){ // 表示准备走到下一条数据的同步了
                    syncDataList.removeAt(0) // 删除表头那条数据
                }

                if (t.returnCode == 0){
                    AwLog.i("JaneDoe" , nowSyncTypeData.date+" == 网络有内容哦-"+nowSyncTypeData.dataType.value+" == "+t.data.size )
                    if (t.data.size > 0){
                        // The seq of the last record is stored, and simulationSendBroadcast
                        // compares it with sync_seq.
                        saveCloud4gDownloadOk(nowSyncTypeData,t.data.size,t.data[t.data.size - 1].seq) // 缓存t.data[t.data.size - 1].seq
                    }else{
                        saveCloud4gDownloadOk(nowSyncTypeData,0,0)
                    }
                    // Parsing, progress reporting and the next checkNeedSendData all continue from
                    // simulationSendBroadcast.
                    simulationSendBroadcast(t)
                }else if (t.returnCode == 10404){
                    saveCloud4gDownloadOk(nowSyncTypeData,0,0)
                    checkNeedSendData() //继续检测剩下的类型
                }else{
                    checkNeedSendData()//继续检测剩下的类型
                }
            }
            override fun onFail(e: Throwable) {
                if (asked !== nowSyncTypeData) return
                if (syncDataList.size > 0){
                    syncDataList.removeAt(0) // 删除那条
                }
                checkNeedSendData()
            }
        })
    }
    //从本地已同步的seq之后开始解析床垫数据
    fun saveMattressData(dataCode: MattressDataCode) {
        AwLog.i("JaneDoe" , "\$ == 睡眠床垫网络有内容哦-内容校对： "+nowSyncTypeData.dataType.value+" == "+nowSyncTypeData.imei)
        // Reads sync_seq from the row just upserted by saveCloud4gDownloadOk.
        var seq = 0
        //状态
        val tb = DataSupport.where("uid=? and imei=? and type=? and code_date=?",ContextUtil.getMyCacheUid().toString(),nowSyncTypeData.imei,nowSyncTypeData.dataType.value,nowSyncTypeData.date).findFirst(TB_Cloud_Data_Status::class.java)
        if (tb != null){
            seq = tb.sync_seq
            // Example: a new row has sync_seq -1 and an empty list has size-1 = -1, so they match
            // and the item is skipped with the timeout cancelled.
            if(dataCode.data != null && (dataCode.data.size - 1) == seq){
                mHandler.removeCallbacks(syncTimeOutRunnable)
                checkNeedSendData()
                return
            }
            // Raises sync_seq -1 to 0 before it is passed to the parser as the starting seq.
            seq = Math.max(0,seq)
        }
        hasNewData = true
        nowNeedTotalNumber = dataCode.data.size
        nowNumber = 0
        mHandler.removeCallbacks(syncTimeOutRunnable)
        // Parsing now has 15000 ms; each change in progress re-arms the timeout for 10000 ms.
        mHandler.postDelayed(syncTimeOutRunnable, 15000)
        ProtoBufDataParsePresenter.parseNewMattressList(nowSyncTypeData.date,seq,dataCode.data)
    }

    //模拟发送广播
    fun simulationSendBroadcast(baseData: Cloud4gBaseCode){
        // Sends only records newer than the parsed seq. The row was just written by
        // saveCloud4gDownloadOk, so normally tb is not null.
        var syncList : List<BaseDataBack> = listOf()
        val tb = DataSupport.where("uid=? and imei=? and type=? and code_date=?",ContextUtil.getMyCacheUid().toString(),nowSyncTypeData.imei,nowSyncTypeData.dataType.value,nowSyncTypeData.date).findFirst(TB_Cloud_Data_Status::class.java)
        if (tb != null){ // 本地有这种数据
            // An empty reply, or a last seq equal to sync_seq, means everything is already parsed;
            // the timeout is cancelled and the queue moves on.
            if (baseData.data.isEmpty() || baseData.data[baseData.data.size - 1].seq == tb.sync_seq){//网络没有新的数据
                // 网络的最新seq 和本地同步过的最新seq一致 表示数据都和本地同步了
                mHandler.removeCallbacks(syncTimeOutRunnable)
                checkNeedSendData()
                return
            }
            //网络有新的seq数据，只同步本地没有的
            var index = 0 // 与本地sync_seq相同的那条数据的索引
            // The loop keeps the last index whose seq equals sync_seq, or 0 if none matches.
            setIterator@for ((i , item) in baseData.data.withIndex()){
                if (item.seq == tb.sync_seq){ // 找到相同
                    index = i
                }
            }
            // Example: seqs 3,4,5,6 with sync_seq 4 give index 1, so 4,5,6 are sent and
            // nowNeedTotalNumber becomes 3. The start index is inclusive.
            syncList = baseData.data.subList(index,baseData.data.size)
        }else{ // 这个同步过来的数据  是本地没有的  全部接受
            syncList = baseData.data
        }
        hasNewData = true
        nowNeedTotalNumber = syncList.size
        nowNumber = 0
        mHandler.removeCallbacks(syncTimeOutRunnable)
        mHandler.postDelayed(syncTimeOutRunnable, 15000)
        // C200 mattress records and ketone or uric acid records go to list parsers in one call;
        // all other types are replayed one record at a time.
        if (nowSyncTypeData.dataType.value == CloudDevice4gType.TYPE_THIRD_MATTRESS_C200_DATA.value){//c200床垫，特殊流程，汇总后处理
            ProtoBufDataParsePresenter.parseThirdMattressList(syncList)
        }else if (nowSyncTypeData.dataType.value == CloudDevice4gType.TYPE_THIRD_KETONES_DATA.value || nowSyncTypeData.dataType.value == CloudDevice4gType.TYPE_THIRD_URIC_ACID_DATA.value){
            //酮体 尿酸全部解析汇总
            ProtoBufDataParsePresenter.parseCloudDataList(syncList)

        }else{
            // Zipping the records with a 20 ms interval emits one record per tick, so n records
            // take about n*20 ms. The stream completes when the list runs out.
            val timer: Observable<Long> = Observable.interval(20, TimeUnit.MILLISECONDS)

            AwLog.i("JohnRoe","同步数据开始发送数据里哦-->日期: ${nowSyncTypeData.date} 类型:${nowSyncTypeData.dataType.value} 总数 $nowNeedTotalNumber")

            // 每20毫秒发送一条数据的广播，交给蓝牙数据处理逻辑
            val transportZIP = Observable.zip(Observable.fromIterable(syncList), timer, BiFunction<BaseDataBack,Long,ByteArray> { t1, _ ->
                //补全数据头后转为字节
                val byteArrStr = completionDataBytes(t1.pb_binary,nowSyncTypeData.dataType.value)
                val dataBytes = ByteUtil.hexToBytes(byteArrStr)
                dataBytes
            }).doOnNext {
                // The bytes go out as a local broadcast shaped like a BLE notify event, with the
                // imei as ADDRESS and DATA_IS_4G set. The normal Bluetooth receiver parses them
                // and reports progress back.
                if (ContextUtil.cloudBindCache){
                    val intent = Intent("com.zeroner.sdk.i7b.ble.characteristic_changed_iv")
                    intent.putExtra("ADDRESS", ContextUtil.getMyCacheImei())
                    intent.putExtra("CHARACTER_UUID", ConstantsBle.ProtoBufUUID.BAND_CHARACT_NOTIFY_UUID.toString())
                    intent.putExtra("DATA_IS_4G", true)
                    intent.putExtra("VALUE", it)
                    LocalBroadcastManager.getInstance(ContextUtil.app).sendBroadcast(intent)
                }
            }

            // 对于同步的每条指令发送到底层处理
            transportZIP.subscribe({

            },{
                it.printStackTrace()
            },{
                AwLog.i("JaneDoe" , "同步数据全部发送完成了哦-->")
            })
        }
    }

    /**
     * Puts the same fixed hex prefix in front of every record payload.
     */
    private fun completionDataBytes(byteStr: String, typeStr: String) : String {
        return "4454910051998000" + byteStr
    }

    /**
     * Called with a running count of parsed records. It posts progress and, once the count reaches
     * the total for the current proType, stores the seq and advances the queue.
     */
    fun currentProgressFromPro(type : Int,number:Int,seq : Int):Int{ //计算百分比，刷新同步进度
        nowNumber = number
        // Integer math: 2 of 3 records gives 200/3 = 66, and the value is capped at 100.
        var progress = Math.min(100,nowNumber * 100 / nowNeedTotalNumber)
        if (progress != lastPostProgress){
            lastPostProgress = progress
            EventBus.getDefault().post(SyncDataEvent(5,progress,false,0,0,nowSyncTypeData.date+" "+nowSyncTypeData.showTypeStr))
            mHandler.removeCallbacks(syncTimeOutRunnable)
            // Each new percentage re-arms a 10000 ms timeout, so a parse that keeps moving is not
            // cut off.
            mHandler.postDelayed(syncTimeOutRunnable, 10000)
        }
        // Counts for a different proType update the progress bar but never finish the item.
        if (type == nowSyncTypeData.proType){
            if (nowNumber >= nowNeedTotalNumber){
                AwLog.i("JohnRoe","这里计算了一天的数据呢:nowNumber: ${type} // ${nowNeedTotalNumber} // ${number} // ${nowSyncTypeData.showTypeStr} // ${nowSyncTypeData.dataType}")
                val tb = DataSupport.where("uid=? and imei=? and type=? and code_date=?",ContextUtil.getMyCacheUid().toString(),nowSyncTypeData.imei,nowSyncTypeData.dataType.value,nowSyncTypeData.date).findFirst(TB_Cloud_Data_Status::class.java)
                if (tb != null){ // 保存同步到的seq
                    // old_seq keeps the previous sync_seq when the seq changes; otherwise both
                    // equal seq.
                    if (tb.sync_seq != seq){
                        tb.old_seq = tb.sync_seq
                    }else{
                        tb.old_seq = seq
                    }
                    tb.sync_seq = seq
                    // Past days are closed with status 1, while today stays open to later runs.
                    if (tb.code_date != todayDateStr){ // 当前处理的数据日期不是当天
                       tb.status = 1
                    }
                    tb.update(tb.id) // 更新对应数据表中的对应条目数据
                }
                checkNeedSendData()
            }
        }

        return progress
    }

    /**
     * Counts one more record and delegates, for callers that do not keep their own count.
     */
    fun currentProgress(type : Int,seq : Int):Int{
        nowNumber++
        return currentProgressFromPro(type,nowNumber,seq)
    }

    /**
     * Always cancels the timeout and empties the queues. The rest is skipped if the previous full
     * finish was under 5000 ms ago, except on R103 devices.
     */
    private fun syncFinish() {// 总体同步done
        mHandler.removeCallbacks(syncTimeOutRunnable)
        syncDataList.clear()
        syncTypeList.clear()
        // 同步数据间隔小于五秒就不更新（R103设备除外）
        if ((System.currentTimeMillis() - lastOkTime) < 5000 && !ContextUtil.isR103Device()){
            return
        }
        lastOkTime = System.currentTimeMillis()
        getChinaMedicine() //拉取吃药数据
        getNetNoticeDataList()
        ProtoBufSleepSqlUtils.dispSleepData()
        // syncing is cleared 5000 ms later, so isSync still reports true in that window.
        mHandler.postDelayed({
            syncing = false
            // The completion event reports 100 when the phone has a network and -1 when it does
            // not.
            if (NetworkUtils.isConnected()){ // 手机有网络
                EventBus.getDefault().post(SyncDataEvent(5,100,true)) //EventBus通知界面完成一次服务数据的拉取
            }else{//没有网络
                EventBus.getDefault().post(SyncDataEvent(5,-1,true))
            }
            EventBus.getDefault().post(StartSyncDataEvent(3))
            HealthDataEventBus.updateAfEvent(DateUtil().syyyyMMddDate)
        },5000) // 5S后通知界面同步结束
    }

    /**
     * The range is tomorrow back to six days before today: +1 day, then -7.
     */
    private fun getChinaMedicine(){//拉取吃药数据
        val du = DateUtil()
        du.addDay(1)
        val end = du.y_M_D
        du.addDay(-7)
        val start = du.y_M_D
        CloudService4gClient.get().getYunYiReport(ContextUtil.getDeviceImei(),start,end,object : CloudNetworkCallback<ReturnUpCode> {
            override fun onSuccess(t: ReturnUpCode?) { t ?: return
                HealthDataEventBus.updateMedicineEvent()
            }
            override fun onFail(e: Throwable) {
            }
        })
    }

    /**
     * Only returnCode 1 sets the new-notice flag and posts the notice refresh.
     */
    private fun getNetNoticeDataList(){
        CloudService4gClient.get().getNetDeviceNoticeList(true,ContextUtil.getDeviceImei(),object : CloudNetworkCallback<ReturnCode>{
            override fun onSuccess(t: ReturnCode?) { t ?: return
                if(t.returnCode==1) {
                    UserConfig.getInstance().hasNotiNew = "New"
                    EventBus.getDefault().post(UpdateConfigUI("UpdateConfigUI.Config_Device_notice"))
                }
            }
            override fun onFail(e: Throwable) {
            }

        })
    }

    /**
     * For a health item, the parser is told to finish that date before the queue moves on.
     */
    private var syncTimeOutRunnable = Runnable { // 同步某个类型的服务数据超时，跳过并继续同步剩余的类型
        if (nowSyncTypeData.dataType == CloudDevice4gType.TYPE_61_HEALTH){
            val du = DateUtil.parse(nowSyncTypeData.date, DateUtil.DateFormater.dFyyyy_MM_dd)
            ProtoBufDataParsePresenter.finishTimeOutHealth(du.year,du.month,du.day)
        }
        // The head is removed only if it is still the timed-out item, because a reply may already
        // have removed it.
        if (syncDataList.size > 0 && syncDataList[0] === nowSyncTypeData){
            syncDataList.removeAt(0)
        }
        checkNeedSendData()
    }
    /**
     * Runs after the command delay; it clears sendCmding first and then starts the service pull.
     */
    private var beginSyncRunnable = Runnable {
         sendCmding = false
         startGetNetworkData()
    }
}
