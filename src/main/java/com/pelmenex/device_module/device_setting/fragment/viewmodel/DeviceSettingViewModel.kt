/*
 * Backs the device settings screen: it loads the stored device setting list and the local settings
 * off the main thread through Kotlin flows, publishes the results as LiveData, and runs actions
 * such as unbinding and factory reset. The main load runs getMultipleList, a 50 ms debounce, one
 * mapper that yields band info, a second that posts it and switches to local settings, and a
 * collector on the main dispatcher; getDynamicSetting falls back to this path whenever isEnable is
 * false. Watch-face data takes a separate RxJava path from the cached or downloaded dial list,
 * through model and firmware filtering, to the callback stored by getDialSelector. itemPosition,
 * the shared band info object and dialModel are mutable state used across these paths, and
 * clearAllData resets the LiveData and positions.
 */
package com.pelmenex.device_module.device_setting.fragment.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.TbContract
import com.pelmenex.data_link.data.GlobalDataUpdater
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.network.callback.MyCallback
import com.pelmenex.device_module.common.network.data.req.DeviceUnbindUidReq
import com.pelmenex.device_module.common.network.data.resp.BaseT
import com.pelmenex.device_module.common.network.data.resp.Device4gSettingRemote
import com.pelmenex.device_module.common.network.data.resp.DeviceSettingBean
import com.pelmenex.device_module.common.network.data.resp.DeviceSettingRemote
import com.pelmenex.device_module.common.sql.DevicePref
import com.pelmenex.device_module.common.sql.TB_Alarmstatue
import com.pelmenex.device_module.common.sql.TB_dial_cache
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.common.utils.DeviceBaseUtil
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.device_module.device_setting.adapter.DeviceSettingModelChildAdapter
import com.pelmenex.device_module.device_setting.adapter.DeviceSettingShortcutChildAdapter
import com.pelmenex.device_module.device_setting.configure.DevicePrefBiz
import com.pelmenex.device_module.device_setting.configure.DeviceSettingLocal
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.fragment.model.DeviceBigSupport
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingBandInfo
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingDialDataInfo
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingDialInfo
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingModelDataInfo
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingModelInfo
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingNotificationInfo
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingShortcutDataInfo
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingShortcutInfo
import com.pelmenex.device_module.device_setting.fragment.model.FirmwareInfo
import com.pelmenex.device_module.device_setting.fragment.repository.CmdRepository
import com.pelmenex.device_module.device_setting.fragment.repository.DataRepository
import com.pelmenex.device_module.device_setting.fragment.repository.DeviceSetting
import com.pelmenex.device_module.device_setting.fragment.repository.DynamicModelMapFlow
import com.pelmenex.device_module.device_setting.fragment.repository.DynamicSortMapFlow
import com.pelmenex.device_module.device_setting.fragment.repository.FirmwareUpdateRepository
import com.pelmenex.device_module.device_setting.fragment.repository.ShortcutRepository
import com.pelmenex.device_module.device_setting.newdial.model.DataCustom
import com.pelmenex.device_module.device_setting.newdial.model.net.DialCustomApiModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import org.litepal.crud.DataSupport

class DeviceSettingViewModel : ViewModel() {
    /**
     * Written by getDeviceSetting on every query: true when a stored setting row came back, false
     * when the query returned null, so it only reflects the most recent load.
     */
    var hasFindSetting: Boolean = false
    var hasClick: Boolean = false
    internal val deviceSettingLocalMutableLiveData = MutableLiveData<DeviceSettingLocal?>()
    internal val deviceSettingBandMutableLiveData = MutableLiveData<DeviceSettingBandInfo?>()
    internal val deviceSettingModelDataMutableLiveData = MutableLiveData<List<DeviceSettingModelDataInfo>?>()
    internal val deviceSettingModelDataItemMutableLiveData = MutableLiveData<DeviceSettingModelDataInfo?>()
    /**
     * A single instance that getBandInfo fills and re-emits on every call, so each emission and
     * the posted LiveData value refer to the same object, which changes on the next read.
     */
    private val deviceSettingBandInfo: DeviceSettingBandInfo = DeviceSettingBandInfo()
    internal val multiItemMutableLiveData = MutableLiveData<List<MultiItemEntity>>()
    private val dialMutableLiveData = MutableLiveData<List<DeviceSettingDialDataInfo>?>()
    private val shortcutMutableLiveData = MutableLiveData<List<DeviceSettingShortcutDataInfo>?>()
    private val firmwareInfo: FirmwareInfo = FirmwareInfo()
    private val cmdRepository = CmdRepository()
    internal val dataRepository = DataRepository()
    internal val shortcutRepository = ShortcutRepository()
    private val firmwareUpdateRepository = FirmwareUpdateRepository()
    var fragmentList: List<Fragment> = arrayListOf()
    /**
     * Holds the row index of each section in the multi-item list, one slot per section constant,
     * with -1 meaning that section is not shown; it is rewritten in place by resetItemPosition and
     * clearAllData.
     */
    var itemPosition: IntArray = intArrayOf(-1, -1, -1, -1, -1)
    val deviceSettingLocalLiveData: LiveData<DeviceSettingLocal?>
        get() = deviceSettingLocalMutableLiveData

    val shortcutLiveData: LiveData<List<DeviceSettingShortcutDataInfo>?>
        get() = shortcutMutableLiveData
    val deviceSettingBandLiveData: LiveData<DeviceSettingBandInfo?>
        get() = deviceSettingBandMutableLiveData
    val deviceSettingModelDataLiveData: LiveData<List<DeviceSettingModelDataInfo>?>
        get() = deviceSettingModelDataMutableLiveData
    val deviceSettingModelDataItemLiveData: LiveData<DeviceSettingModelDataInfo?>
        get() = deviceSettingModelDataItemMutableLiveData
    val multiItemLiveData: LiveData<List<MultiItemEntity>>
        get() = multiItemMutableLiveData
    val dialLiveData: LiveData<List<DeviceSettingDialDataInfo>?>
        get() = dialMutableLiveData

    private fun clearMultiItem() {
        multiItemMutableLiveData.value = emptyList()
    }

    /**
     * Returns a new list holding only the shortcuts whose name is not empty, so blank placeholder
     * entries from the repository never reach the caller.
     */
    fun geMyShortListData(): List<DeviceSettingShortcutDataInfo> {
        val myList = shortcutRepository.getShortcutList()
        return myList.toMutableList().filter {
            return@filter it.name.isNotEmpty()
        }
    }

    /**
     * Uses setValue on every LiveData, which must run on the main thread; it returns the screen to
     * its empty state and marks every section position as absent.
     */
    fun clearAllData() {
        deviceSettingModelDataItemMutableLiveData.value = null
        dialMutableLiveData.value = emptyList()
        deviceSettingLocalMutableLiveData.value = null
        deviceSettingBandMutableLiveData.value = null
        for (i in itemPosition.indices) {
            itemPosition[i] = -1
        }
        clearMultiItem()
        multiItemMutableLiveData.value = emptyList()
        deviceSettingModelDataMutableLiveData.value = emptyList()
    }

    /**
     * The flowOn(IO) covers everything above it, so the settings query, list building and both
     * mappers run on IO while the collector runs on Main; the 50 ms debounce keeps only the last
     * list when several arrive close together.
     */
    fun getDeviceSettingLocal() {
        viewModelScope.launch(Dispatchers.Main) {
            getMultipleList()
                .debounce(50L)
                .flatMapMerge {
                    getDeviceSettingLocalMapper1(it, this@DeviceSettingViewModel)
                }
                .flatMapMerge {
                    getDeviceSettingLocalMapper2(it, this@DeviceSettingViewModel)
                }
                .flowOn(Dispatchers.IO)
                .collect(getDeviceSettingLocalCollector(this@DeviceSettingViewModel))
        }
    }

    /**
     * Reads the local settings from the repository on the IO dispatcher and emits them once.
     */
    internal fun getLocalDeviceSetting() : Flow<DeviceSettingLocal> {
        return flow {
            val localDeviceSetting = dataRepository.localDeviceSetting()
            emit(localDeviceSetting)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The sleep time on DeviceSettingsBiz is set to 100 before the job starts, so the job sees
     * that value.
     */
    fun getOne4gDeviceBindInfo(deviceId: String, deviceName: String) {
        DeviceSettingsBiz.sleepTime = 100
        viewModelScope.launch(Dispatchers.Main) {
            getOne4gDeviceBindInfoJob(
                deviceId,
                deviceName,
                this@DeviceSettingViewModel
            )
        }
    }

    /**
     * Reads the band info and hands it to the band info collector on the main dispatcher.
     */
    fun initBandInfo() {
        viewModelScope.launch(Dispatchers.Main) {
            getBandInfo()
                .collect(initBandInfoCollector(this@DeviceSettingViewModel))
        }
    }

    internal fun getBandInfo() : Flow<DeviceSettingBandInfo> {
        return flow {
            // Battery, band name and serial number are read one after another on the IO dispatcher
            // and written into the shared band info object before it is emitted.
            deviceSettingBandInfo.batteryValue = cmdRepository.getBattery()
            deviceSettingBandInfo.bandName = dataRepository.getBandName()
            // Only the first element returned by getSnCode is used, so that result must hold at
            // least one element.
            deviceSettingBandInfo.snCode = cmdRepository.getSnCode()[0].toString()
            emit(deviceSettingBandInfo)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Emits an empty list when no stored setting exists; otherwise the setting field is parsed as
     * a JSON array of DeviceSettingBean and emitted once.
     */
    internal fun getDeviceSetting() : Flow<List<DeviceSettingBean>> {
        return flow {
            val deviceSetting = DeviceSettingsBiz.getInstance().queryDevSettings()

            AwLog.i("JohnDoe", "devicesetting 请求的结果呢??? ${deviceSetting == null}")
            if (deviceSetting == null) {
                hasFindSetting = false
                emit(emptyList())
            } else {
                hasFindSetting = true

                val json = deviceSetting.setting
                val listJson =
                    JsonUtils.getListJson(json, DeviceSettingBean::class.java)

                emit(listJson)
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Chooses how getDynamicSetting and setDynamicModelEditChanged behave: while false, the first
     * rebuilds everything through getDeviceSettingLocal and the second does nothing.
     */
    internal var isEnable: Boolean = false

    /**
     * Loads the local settings, then builds the setting rows from the stored setting list and
     * sorts them before the collector receives them.
     */
    fun getDynamicModel() {
        viewModelScope.launch(Dispatchers.Main) {
            getLocalDeviceSetting()
                .flatMapMerge {
                    getDynamicModelMapper(it, this@DeviceSettingViewModel)
                }.collect(
                    getDynamicModelCollector(this@DeviceSettingViewModel)
                )
        }
    }

    var lastShowCloseTime: Long = 0

    /**
     * Without isEnable, a refresh means a full reload of list, band info and local settings; with
     * it, only the current rows are refreshed through the repository.
     */
    fun getDynamicSetting() {
        if (!isEnable) {
            getDeviceSettingLocal()
            return
        }
        viewModelScope.launch(Dispatchers.Main) {
            // The current rows must already be loaded, because the non-null assertion throws when
            // the model list LiveData holds null; the one-second debounce keeps only the last
            // update of a burst.
            dataRepository.getDynamicSetting(deviceSettingModelDataMutableLiveData.value!!)
                .debounce(1000L)
                .collect(
                    getDynamicSettingCollector(this@DeviceSettingViewModel)
                )
        }
    }

    /**
     * Builds the multi-item list again and hands it to the support collector; viewModelScope runs
     * this on the main dispatcher, while the settings query itself runs on IO.
     */
    fun getSupportSetting() {
        viewModelScope.launch{
            getMultipleList()
                .collect(
                    getSupportSettingCollector(this@DeviceSettingViewModel)
                )
        }
    }

    /**
     * Only the latest callback is kept; getDialInfo hands it the filtered dial list, or an empty
     * list on error.
     */
    private var dialSelector: ((result: List<DeviceSettingDialDataInfo>) -> Unit)? = null

    /**
     * Stores the callback rather than returning anything; register it before calling getDialInfo
     * so the result is not dropped.
     */
    fun getDialSelector(selector: (result: List<DeviceSettingDialDataInfo>) -> Unit) {
        this.dialSelector = selector
    }

    /**
     * Created lazily by getDialInfo and reused afterwards; getDialCache and getValidList assert it
     * is non-null, so they depend on getDialInfo having set it first.
     */
    internal var dialModel: DialCustomApiModel? = null

    /**
     * Emits the stored dial row once on the IO scheduler, creating a fresh empty row when none is
     * stored so downstream code always receives one.
     */
    private fun getDialCache(): Observable<TB_dial_cache> {
        return Observable.create<TB_dial_cache> { emitter ->
            var dialStoreByDb = dialModel!!.getDialStoreByDb()
            if (dialStoreByDb == null) {
                dialStoreByDb = TB_dial_cache()
            }
            emitter.onNext(dialStoreByDb)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
    }
    /**
     * Returns at once when no device info is available; otherwise the dial list arrives later
     * through the stored selector on the main thread.
     */
    fun getDialInfo() {
        val tempList = arrayListOf<DeviceSettingDialDataInfo>()
        val deviceInfo = DeviceUtils.getDeviceInfo() ?: return
        if (dialModel == null) {
            dialModel = DialCustomApiModel(deviceInfo)
        } else {
            dialModel!!.deviceInfo = deviceInfo
        }
        val dialCache = getDialCache()
        // 在线拉取文件，并将在线拉取的数据进行整理
        var firstDataObservable = dialCache.flatMap {
            if (it.device_model == null) {
                val tempObservable = arrayListOf<DataCustom>()
                dialModel!!.getCustomDial()
                    .debounce(200, TimeUnit.MILLISECONDS)
                    .flatMap { dialModel!!.jsonParse2DataCustomList(tempObservable, this, it) }
                    .flatMap { dialModel!!.downloadPictureAndJsonZip(tempObservable, it) }
            } else {
                val listJson =
                    JsonUtils.getListJson(it.dial_json, DataCustom::class.java)
                Observable.just(getValidList(listJson))
            }
        }
        // 获取已经存储到数据库的表盘文件信息
        firstDataObservable = firstDataObservable.onErrorReturn {
            val dialStoreByDb = dialModel!!.getDialStoreByDb()
            if (dialStoreByDb != null) {
                val listJson = JsonUtils.getListJson(
                    dialStoreByDb.dial_json,
                    DataCustom::class.java
                )
                getValidList(listJson)
            } else {
                listOf<DataCustom>()
            }
        }
        // Keeps only entries whose drawable and config files both exist, and drops later entries
        // that repeat a dialId already kept; for ids 5, 5, 7 with files present, the first 5 and
        // the 7 stay and deleteAll is called on the second 5's bin-file object.
        val dialDataObservable = firstDataObservable.map { list ->
            val mapList = arrayListOf<DataCustom>()
            list.map { map ->
                val dial = DialCustomApiModel.getDialBinFile(map)
                val successFile = dial.drawableFile.exists() && dial.configFile.exists()
                var i = 0
                if (successFile) {
                    for (listTemp in mapList) {
                        if (listTemp.dialId == map.dialId) {
                            i = 1
                            dial.deleteAll()
                            break
                        }
                    }
                    if (i != 1) {
                        mapList.add(map)
                    }
                }
            }
            mapList
        }.map { list ->
            val dialList = arrayListOf<DeviceSettingDialDataInfo>()
            list.forEach { custom ->
                dialList.add(
                    DeviceSettingDialDataInfo(
                        DialCustomApiModel.getDialBinFile(custom).drawableFile.absolutePath,
                        custom.width, custom.height, custom.shape
                    )
                )
            }
            dialList.addAll(tempList)
            dialList
        }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // Both results are delivered on the main thread; on error the selector still receives an
        // empty list so the caller always gets an answer.
        dialDataObservable.subscribe({ result ->
            dialSelector?.invoke(result)
            LogUtils.i(result)
        }, { e ->
            dialSelector?.invoke(arrayListOf())
            LogUtils.i(e.message)
        })
    }

    /**
     * Treats device, min_ver and max_ver as parallel comma lists, so entry i of each belongs to
     * the same model. For device "A,B", min_ver "1.0,2.0", max_ver "1.9,2.5", a model string of
     * "B" and firmware "2.1", index 1 gives the range 2.0 to 2.5 and the entry is kept if open is
     * 1.
     */
    internal fun getValidList(list: List<DataCustom>): List<DataCustom> {
        val validList = mutableListOf<DataCustom>()
        // The model key compared against each entry is the string form of the value getModelDfu
        // returns for the device's model.
        val modelDfu = DeviceSettingsBiz.getInstance().getModelDfu(dialModel!!.deviceInfo.model)
                .toString()
        list.forEach { it ->
            val deviceList = it.device.split(",")
            val minVerList = it.min_ver.split(",")
            val maxVerList = it.max_ver.split(",")
            if (deviceList.contains(modelDfu)) {
                val i = deviceList.indexOf(modelDfu)
                if (it.open == 1) {
                    if (i != -1 && isInVersion(
                            dialModel!!.deviceInfo.swversion,
                            minVerList[i],
                            maxVerList[i]
                        )
                    ) {
                        validList.add(it)
                    }
                }
            }
        }
        return validList
    }

    /**
     * Both ends are inclusive; current "1.2.10", min "1.2" and max "1.3.0" compare as 1.2.0 <=
     * 1.2.10 <= 1.3.0, so the result is true.
     */
    private fun isInVersion(
        currentVersion: String,
        minVersion: String,
        maxVersion: String
    ): Boolean {
        val minList = minVersion.split(".")
        val maxList = maxVersion.split(".")
        val currentList = currentVersion.split(".")
        return compareVersion(minList, currentList) <= 0 && compareVersion(currentList, maxList) <= 0
    }

    /**
     * Compares numerically part by part, padding the shorter list with zeros, so "1.10" is greater
     * than "1.9" and "2" equals "2.0.0"; every part must parse as an integer or toInt throws.
     */
    private fun compareVersion(a: List<String>, b: List<String>): Int {
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrNull(i)?.toInt() ?: 0
            val y = b.getOrNull(i)?.toInt() ?: 0
            if (x != y) return x.compareTo(y)
        }
        return 0
    }

    /**
     * Because && binds tighter than ||, this is true when the row at position has type 69, 68, 58
     * or 20, or whenever the user config allows sending device commands; position must be inside
     * the list when the list is non-null.
     */
    fun checkNotFindGpsCmd(position: Int): Boolean {
        val value = deviceSettingModelDataLiveData.value
        return value != null && (value[position].type == 69 || value[position].type == 68 || value[position].type == 58 || value[position].type == 20)
                || UserConfig.getInstance().canSendDeviceCmd()
    }

    /**
     * Devices that are not 4G always return true; a 4G device that is online returns true, and an
     * offline one only for rows of type 69, 68, 58 or 20.
     */
    fun checkCanWriteCmd(position: Int): Boolean {
        if (BluetoothOperation.is4gDevice()) {
            return if (DeviceBaseUtil.device4gIsOnline()) {
                true
            } else {
                val value = deviceSettingModelDataLiveData.value
                value != null && (value[position].type == 69 || value[position].type == 68 || value[position].type == 58 || value[position].type == 20)

            }
        } else {
            return true
        }
    }


    /**
     * Does nothing unless isEnable is set and position is inside the current row list; the local
     * settings are reloaded and stored in the repository before the changed row is built, so the
     * change is computed against the latest values.
     */
    fun setDynamicModelEditChanged(
        position: Int,
        status: DeviceSetting.DeviceSettingStatus
    ) {
        val value = deviceSettingModelDataLiveData.value
        if (value != null && isEnable) {
            if (value.isNotEmpty() && value.size > position) {
                viewModelScope.launch(Dispatchers.Main) {
                    getLocalDeviceSetting()
                        .flatMapMerge {
                            setDynamicModelEditChangedMapper(
                                value,
                                position,
                                status,
                                this@DeviceSettingViewModel,
                                it
                            )
                        }
                        .flowOn(Dispatchers.IO)
                        .collect(
                            setDynamicModelEditChangedCollector(this@DeviceSettingViewModel)
                        )
                }
            }
        }
    }

    /**
     * Counts zeros and compares with the length, so an empty array also returns true.
     */
    fun isZeroArray(value: IntArray): Boolean {
        var i = 0
        for (BP_value in value) {
            //统计数组0的个数
            if (BP_value == 0) i++
        }
        return i == value.size
    }

    /**
     * Reads six blood pressure values from the bloodhistory preferences, each defaulting to 0 when
     * absent; isZeroArray on the result tells whether any value is stored.
     */
    fun getBp(): IntArray {
        val BP = IntArray(6)
        // Mode 0 is Context.MODE_PRIVATE.
        val sharedPreferences =
            Utils.getApp().getSharedPreferences("bloodhistory", 0)
        BP[0] = sharedPreferences.getInt("Onesbp_lb", 0)
        BP[1] = sharedPreferences.getInt("Onedbp_lb", 0)
        BP[2] = sharedPreferences.getInt("Twosbp_lb", 0)
        BP[3] = sharedPreferences.getInt("Twodbp_lb", 0)
        BP[4] = sharedPreferences.getInt("src_sbp", 0)
        BP[5] = sharedPreferences.getInt("src_dbp", 0)
        return BP
    }

    fun getDisturbSelect(): Boolean {
        return dataRepository.isNoDisturbSelect
    }

    fun gestureTimeSelection(): Boolean {
        return dataRepository.gestureTimeSelection
    }

    fun autoHeartTimeSelection(): Boolean {
        return dataRepository.autoHeartTimeSelection
    }

    /**
     * 由设备设置得到多布局初始数据
     */
    private fun getMultipleList() : Flow<MutableList<MultiItemEntity>> {
        return getDeviceSetting().getMultipleListFlow(
            this@DeviceSettingViewModel
        )
    }

    fun onShortcutAdapterResume(
        shortcutAdapter: DeviceSettingShortcutChildAdapter?,
        modelAdapter: DeviceSettingModelChildAdapter?,
        position: Int
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            onShortcutAdapterResumeJob(
                shortcutAdapter,
                modelAdapter,
                position,
                this@DeviceSettingViewModel
            )
        }
    }

    /**
     * Reads the local settings on the calling thread; a modeType below 2 selects the normal mode
     * text and any other value the letter mode text, each followed by the open text.
     */
    fun getPowerModelStr(): String {
        return if (dataRepository.localDeviceSetting().modeType < 2) {
            ContextUtil.app.getString(R.string.device_mode_normal) + ContextUtil.app.getString(R.string.device_mode_open)
        } else {
            ContextUtil.app.getString(R.string.device_mode_letter) + ContextUtil.app.getString(R.string.device_mode_open)
        }
    }

    /**
     * Only ever turns flags on, apart from type 79, which sets the message flag to whether value
     * differs from 2; other types leave the object unchanged, so the caller should pass a fresh
     * object per scan.
     */
    internal fun checkDeviceSupport(
        type: Int,
        value: Int,
        deviceSupport: DeviceBigSupport
    ) {
        when (type) {
            1, 41, 78 -> deviceSupport.isSupportPowerOptimize = true
            15, 16 -> deviceSupport.isSupportSchedule = true
            19 -> deviceSupport.isSupportSedentary = true
            17 -> deviceSupport.isSupportAddSport = true
            18 -> deviceSupport.isSupportSmartPhoto = true
            69 -> deviceSupport.isSupportPower = true
            44 -> deviceSupport.isSupportDial = true
            71 -> deviceSupport.isSupportDeviceNoti = true
            52 -> deviceSupport.isSupportContact = true
            90 -> deviceSupport.isSupportMattressNet = true
            56 -> deviceSupport.isSupport4gGuide = true
            57 -> deviceSupport.isSupportDoctor = true
            79 -> deviceSupport.isSupportMessage = value != 2
            else -> {

            }
        }
    }

    /**
     * Clears every slot, then records the index of each section type; if a type appears twice the
     * later index wins. For rows Notification, Model, Dial the positions become 0, 1 and 2, and
     * the shortcut slot stays -1.
     */
    fun resetItemPosition(multiItemList: List<MultiItemEntity>) {
        for (i in itemPosition.indices) {
            itemPosition[i] = -1
        }
        for (i in multiItemList.indices) {
            val item = multiItemList[i]

            if (item is DeviceSettingNotificationInfo) {
                itemPosition[NOTIFICATION_INDEX] = i
            } else if (item is DeviceSettingDialInfo) {
                itemPosition[DIAL_INDEX] = i
            } else if (item is DeviceSettingShortcutInfo) {
                itemPosition[SHORTCUT_INDEX] = i
            } else if (item is DeviceSettingModelInfo) {
                itemPosition[MODEL_INDEX] = i
            }
        }
    }

    /**
     * Builds the unbind request from the user's current uid and the cached IMEI.
     */
    private fun unbind4gToUid() {
        val deviceUnbindUidReq = DeviceUnbindUidReq()
        deviceUnbindUidReq.uid = UserConfig.getInstance().getNewUID()
        deviceUnbindUidReq.device_id = ContextUtil.getMyCacheImei()
        // The answer comes back to DeviceSettingFragment as a G4DeviceEvent of type 1.
        NetFactory.getInstance().client.unbind4gDeviceToUid(deviceUnbindUidReq, DeviceSettingViewModelUnbind4gCallback())
    }

    /**
     * Records the current device as the previous binding first. For a 4G device with unbindNet the
     * request is sent over the network and false is returned, because the answer arrives later;
     * otherwise the result of the Bluetooth unbind is returned.
     */
    fun unbindDevice(unbindNet: Boolean): Boolean {
        var result = false
        ContextUtil.isFirmwareUp = false
        GlobalDataUpdater.setPrevBindDevice(ContextUtil.app, ContextUtil.getDeviceNameCurr())
        if (BluetoothOperation.is4gDevice()) {
            if (unbindNet) {
                unbind4gToUid()
            } else {
                result = BluetoothOperation.unbindDevice()
            }
        } else {
            result = BluetoothOperation.unbindDevice()
            // After a non-4G unbind the stored device type is set to 1.
            ContextUtil.setDeviceType(1)
        }
        return result
    }

    /**
     * Runs entirely on the IO dispatcher: clears local alarm and contact rows and two base-info
     * entries, sends command 61, waits, clears and uploads empty preferences, then saves and
     * applies default local settings.
     */
    fun factoryReset() {
      viewModelScope.launch(Dispatchers.IO) {
          val deviceName = ContextUtil.getMyCacheDevice()
          val imei = ContextUtil.getMyCacheImei()
          val model = ContextUtil.getCacheModel()
          val uid = UserConfig.getInstance().getNewUID()
          LogUtils.iTag(
              "factoryReset",
              "deviceName:" + deviceName + ",imei:" + imei + ",model:" + model + ",uid:" + uid
          )
          // Alarm rows are removed for the user id alone, while contact rows are limited to both
          // the user id and the cached device name.
          DataSupport.deleteAll(
              TB_Alarmstatue::class.java,
              "UID=?",
              uid.toString()
          )
          DataSupport.deleteAll(
              TbContract::class.java,
              "uid=? and deviceModel=?",
              uid.toString(),
              deviceName
          )
          DeviceUtils.deleteDeviceBaseInfo(
              deviceName,
              "com.pelmenex.Firmware_Long_Sit"
          )
          DeviceUtils.deleteDeviceBaseInfo(
              deviceName,
              "com.pelmenex.Firmware_Message_Auto_Heart_Guidance"
          )
          DeviceUtils.writeCommandToDevice(61)
          // Waits 1.5 seconds after command 61 is written before clearing and uploading the stored
          // preferences.
          delay(1500L)
          // 4G devices keep their preferences under the IMEI with uid_type 1 and upload an empty
          // setting list keyed by device id; other devices use the user id, uid_type 0 and the
          // model.
          if (BluetoothOperation.is4gDevice()) {
              DataSupport.deleteAll(
                  DevicePref::class.java,
                  "uid=? and uid_type=1",
                  imei
              )
              val device4gSettingRemote = Device4gSettingRemote()
              device4gSettingRemote.deviceid = imei
              device4gSettingRemote.model = model
              device4gSettingRemote.setting = arrayListOf()
              DevicePrefBiz.getInstance()
                  .upload4gDevicePref(device4gSettingRemote)
          } else {
              DataSupport.deleteAll(
                  DevicePref::class.java,
                  "uid=? and uid_type=0 and model=?",
                  uid.toString(),
                  model
              )
              val deviceSettingRemote = DeviceSettingRemote()
              deviceSettingRemote.uid = uid
              deviceSettingRemote.model = model
              deviceSettingRemote.setting = arrayListOf()
              DevicePrefBiz.getInstance()
                  .uploadDevicePref(deviceSettingRemote)
          }
          // The default values come from restoreDefaultLocal filling a new object, which is then
          // saved to storage and handed to the repository so later reads see the reset values.
          val deviceSettingLocal = DeviceSettingLocal()
          DevicePrefBiz.getInstance()
              .restoreDefaultLocal(deviceSettingLocal)
          DeviceUtils.saveLocalDeviceSetting(
              deviceSettingLocal
          )
          dataRepository.setDeviceSettingLocal(deviceSettingLocal)
          LogUtils.iTag(
              "factoryReset",
              "更新本地deviceSetting默认设置:" + JsonUtils.toJson(deviceSettingLocal)
          )
          // Refreshes the screen; getDynamicSetting launches its own main-dispatcher coroutine, or
          // falls back to the full reload when isEnable is false.
          getDynamicSetting()
      }
    }
}

/** The band info read, the header gets it and the local settings follow. */
private fun getDeviceSettingLocalMapper2(info: DeviceSettingBandInfo, model: DeviceSettingViewModel): Flow<DeviceSettingLocal> {
    // Uses postValue rather than setValue because the flowOn(IO) further down the chain makes this
    // run on an IO thread.
    model.deviceSettingBandMutableLiveData.postValue(info)
    return model.getLocalDeviceSetting()
}

/** The device's setting list as rows, built by the repository and sorted. */
private fun getDynamicModelMapper(local: DeviceSettingLocal, model: DeviceSettingViewModel): Flow<List<DeviceSettingModelDataInfo>> =
    DynamicSortMapFlow(DynamicModelMapFlow(model.getDeviceSetting(), model.dataRepository))

/** The tapped row in its new state, built from the current local settings. */
private fun setDynamicModelEditChangedMapper(
    value: List<DeviceSettingModelDataInfo>, position: Int, status: DeviceSetting.DeviceSettingStatus,
    model: DeviceSettingViewModel, local: DeviceSettingLocal
): Flow<DeviceSettingModelDataInfo> {
    // The repository must hold these local settings before the change is computed, since the new
    // row is built from its state.
    model.dataRepository.setDeviceSettingLocal(local)
    return model.dataRepository.setDynamicSettingChanged(value[position].type, status)
}
