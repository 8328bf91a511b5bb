/*
 * Drives a power-saving screen that switches device features off, or back on, and stores the
 * result both on the phone and in the cloud. Gesture and 24-hour items change only the local
 * device setting and send a numbered command. Place and watch-model items change the shared
 * modeData, which the init block seeds from saved preferences. Each cloud change follows a fixed
 * chain: service upload, one-second pause, device command, preference rewrite, settings upload.
 * Every action runs through launchDataLoad, which drives the loading flag and turns any thrown
 * failure into a save_error message.
 */
package com.pelmenex.device_module.device_setting.power

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.pelmenex.ble_module.proto.base.EnduranceModeData
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl
import com.pelmenex.data_link.sport_data.ReturnUpCode as ReturnCode
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.network.callback.MyCallback
import com.pelmenex.device_module.common.network.client.CloudService4gClient
import com.pelmenex.device_module.common.network.data.resp.Device4gSettingRemote
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.common.utils.DeviceBaseUtil
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.device_module.device_setting.configure.DevicePrefBiz
import com.pelmenex.device_module.device_setting.configure.DeviceSettingLocal
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.configure.Setting4gDefault
import com.pelmenex.device_module.device_setting.endurance_mode.EnduranceTimesModel
import com.pelmenex.device_module.device_setting.power.item.Af24OptimizeItem
import com.pelmenex.device_module.device_setting.power.item.BaseOptimizeItem
import com.pelmenex.device_module.device_setting.power.item.GestureOptimizeItem
import com.pelmenex.device_module.device_setting.power.item.PlaceOptimizeItem
import com.pelmenex.device_module.device_setting.power.item.WatchModelOptimizeItem
import com.pelmenex.lib_common.network.CloudNetworkCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class PowerOptimizeViewModel : ViewModel() {

    /**
     * Read-only view of mError; it is set by checkNetworkState and by launchDataLoad when any step
     * throws.
     */
    val error: LiveData<String>
        get() = mError
    private val mError = MutableLiveData<String>()

    /**
     * True while a launchDataLoad block runs, and false again once it ends, whether it succeeds or
     * fails.
     */
    val loading: LiveData<Boolean>
        get() = mLoading

    private val mLoading = MutableLiveData<Boolean>()

    /**
     * Holds the mode, frequencies and GPS flag that every cloud path encodes; the init block fills
     * it, and the actions change it just before sending.
     */
    private val modeData: EnduranceModeData = EnduranceModeData(2)
    /**
     * Preferences saved for the current device IMEI; changePrefList edits them in place, and the
     * settings upload sends the whole list.
     */
    var prefList: ArrayList<Setting4gDefault> =
        DevicePrefBiz.getInstance().getDeviceIdPref(ContextUtil.getDeviceImei())

    init {
        // If more than one entry has this type, the last non-empty one wins, because each match
        // overwrites modeData.
        for (default in prefList) {
            // 0x004E holds the endurance mode setting
            if (default.type == 0x004E) {
                if (!default.valueStr.isNullOrEmpty()) {
                    // A single times value feeds both frequencies, so a saved times of 30 gives 30
                    // for data and GPS.
                    val timesModel = JsonUtils.fromJson(
                        default.valueStr,
                        EnduranceTimesModel::class.java
                    )
                    modeData.dataFrequency = timesModel.times
                    modeData.gpsFrequency = timesModel.times
                    modeData.isGpsOpen = timesModel.gps
                    modeData.modeType = default.valueInt
                }
            }
        }
        // With no saved entry, or a saved times of 0, both frequencies fall back to 60.
        if (modeData.dataFrequency == 0) {
            modeData.dataFrequency = 60
            modeData.gpsFrequency = 60
        }
        // Keeps the GPS frequency equal to the data frequency in every case, defaults included.
        modeData.gpsFrequency = modeData.dataFrequency
    }

    fun getEnduranceModeType(): Int {
        return modeData.modeType
    }

    fun powerOptimize(list: List<BaseOptimizeItem>, deviceSettingLocal: DeviceSettingLocal) {
        launchDataLoad {
            for (item in list) {
                // Gesture and 24-hour items only need a local save and a device command, so they
                // never reach the cloud chain below.
                if (item.isSelected && item is GestureOptimizeItem) {
                    deviceSettingLocal.setPalmingGesture(false)
                    DeviceUtils.saveLocalDeviceSetting(deviceSettingLocal)
                    DeviceUtils.writeCommandToDevice(1)
                    item.optimizeOn = true
                    // Waits one second after each command before the next item is handled.
                    delay(1000)
                }

                if (item.isSelected && item is Af24OptimizeItem) {
                    deviceSettingLocal.setIs24AfSwitch(false)
                    DeviceUtils.saveLocalDeviceSetting(deviceSettingLocal)
                    DeviceUtils.writeCommandToDevice(41)
                    item.optimizeOn = true
                    delay(1000)
                }

                // Place and watch-model items only change modeData here; nothing is sent until the
                // loop ends, so both changes travel in one payload.
                if (item.isSelected && item is PlaceOptimizeItem) {
                    modeData.modeType = 2
                }

                if (item.isSelected && item is WatchModelOptimizeItem) {
                    modeData.isGpsOpen = false
                }
            }
            // The cloud path runs only when a place or watch-model item is selected.
            val needUpdate = list.filter {
                it.isSelected && (it is PlaceOptimizeItem || it is WatchModelOptimizeItem)
            }
            if (needUpdate.isEmpty()) {
                return@launchDataLoad
            }

            // Both calls resume only with true, so a failure arrives as an exception that
            // launchDataLoad catches, not as false. Gesture and 24-hour changes made in the loop
            // are not undone.
            if (!updateDataToService()) return@launchDataLoad
            delay(1000)
            if (!sendCmdToDevice()) return@launchDataLoad
            changePrefList()
            uploadDeviceSetting(prefList)

            // Items are marked optimized only after the service upload, the device command and the
            // settings upload have all completed.
            for (item in needUpdate) {
                if (item.isSelected) {
                    item.optimizeOn = true
                }
            }
        }
    }

    /**
     * Reverses the gesture step in powerOptimize and clears both flags so the item shows as not
     * optimized.
     */
    fun turnOnGesture(item: GestureOptimizeItem, deviceSettingLocal: DeviceSettingLocal) {
        launchDataLoad {
            deviceSettingLocal.setPalmingGesture(true)
            DeviceUtils.saveLocalDeviceSetting(deviceSettingLocal)
            DeviceUtils.writeCommandToDevice(1)
            item.isSelected = false
            item.optimizeOn = false
        }
    }

    fun turnOnAf24(item: Af24OptimizeItem, deviceSettingLocal: DeviceSettingLocal) {
        launchDataLoad {
            deviceSettingLocal.setIs24AfSwitch(true)
            DeviceUtils.saveLocalDeviceSetting(deviceSettingLocal)
            DeviceUtils.writeCommandToDevice(41)
            item.isSelected = false
            item.optimizeOn = false
        }
    }

    /**
     * Same cloud chain as powerOptimize, but it turns GPS back on while keeping the current mode
     * and frequency.
     */
    fun turnOnAutoLocation(item: WatchModelOptimizeItem) {
        launchDataLoad {
            modeData.isGpsOpen = true
            if (!updateDataToService()) return@launchDataLoad
            delay(1000)
            if (!sendCmdToDevice()) return@launchDataLoad
            changePrefList()
            uploadDeviceSetting(prefList)

            item.isSelected = false
            item.optimizeOn = false
        }
    }

    /**
     * Sets the mode to 0, then follows the same chain as turnOnAutoLocation.
     */
    fun turnOffPlace(item: PlaceOptimizeItem) {
        launchDataLoad {
            modeData.modeType = 0
            if (!updateDataToService()) return@launchDataLoad
            delay(1000)
            if (!sendCmdToDevice()) return@launchDataLoad

            changePrefList()
            uploadDeviceSetting(prefList)

            item.isSelected = false
            item.optimizeOn = false
        }
    }

    /**
     * Only 4G devices are checked; every other device returns true without touching the network.
     * Setting mError.value directly means this must be called on the main thread.
     */
    fun checkNetworkState(): Boolean {
        if (BluetoothOperation.is4gDevice()){
            if (!NetworkUtils.isConnected()) {
                mError.value = Utils.getApp().getString(R.string.network_disconnected_tip)
                return false
            }
            if (!DeviceBaseUtil.device4gIsOnline()) {
                mError.value = Utils.getApp().getString(R.string.device_offline_title_txt)
                return false
            }
        }

        return true
    }

    /**
     * Encodes modeData with setDeviceMode; a null result throws at data!!, and launchDataLoad
     * reports that throw as a save error.
     */
    private suspend fun updateDataToService(): Boolean = suspendCancellableCoroutine { cont ->
        val data =
            ProtoBufSendBluetoothCmdImpl.getInstance().setDeviceMode(modeData)
        CloudService4gClient.Companion.get()
            .uploadCmdTo4gService(
                ContextUtil.getDeviceImei(),
                data!!,
                object : CloudNetworkCallback<ReturnCode> {
                    override fun onSuccess(t: ReturnCode?) {
                        cont.resume(true)
                    }

                    override fun onFail(e: Throwable) {
                        cont.resumeWithException(e)
                    }

                })
    }

    /**
     * Sends the same encoded payload as updateDataToService, but addressed to the device along
     * with the cached model.
     */
    private suspend fun sendCmdToDevice(): Boolean = suspendCancellableCoroutine { cont ->
        val data =
            ProtoBufSendBluetoothCmdImpl.getInstance().setDeviceMode(modeData)
        CloudService4gClient.Companion.get()
            .sendCmdTo4gDevice(
                ContextUtil.getDeviceImei(),
                ContextUtil.getCacheModel(), data!!,
                object : CloudNetworkCallback<ReturnCode> {
                    override fun onSuccess(t: ReturnCode?) {
                        cont.resume(true)
                    }

                    override fun onFail(e: Throwable) {
                        cont.resumeWithException(e)
                    }

                })
    }

    private fun changePrefList() {
        // Finding the entry relies on Setting4gDefault equality matching a new instance built with
        // type 0x004E.
        val findIndex = prefList.indexOf(Setting4gDefault(0x004E))
        val pref = if (findIndex == -1) Setting4gDefault(0x004E) else prefList[findIndex]!!
        // With mode 2, times 60 and GPS off, valueInt becomes 2 and valueStr becomes the JSON of
        // times 60 with gps false.
        pref.valueInt = modeData.modeType
        val timesModel = EnduranceTimesModel()
        timesModel.times = modeData.dataFrequency
        timesModel.gps = modeData.isGpsOpen
        val gson = JsonUtils.toJson(timesModel)
        pref.valueStr = gson
        // A new entry is appended only when none was found; an existing entry is edited in place.
        if (findIndex == -1) {
            prefList.add(pref)
        }
    }

    private suspend fun uploadDeviceSetting(prefList: List<Setting4gDefault>) =
        suspendCancellableCoroutine<Boolean> { cont ->
            val remote = Device4gSettingRemote()
            // The remote record uses getMyCacheImei, while the local preference save below uses
            // getDeviceImei.
            remote.deviceid = ContextUtil.getMyCacheImei()
            remote.model = DeviceUtils.getDeviceInfo().model
            remote.setting = prefList

            NetFactory.getInstance().client.upload4gDeviceRef(remote, object : MyCallback<Int> {
                override fun onSuccess(t: Int) {
                    // Local preferences and settings are saved only after the server accepts the
                    // upload, so a failed upload leaves them unchanged.
                    DevicePrefBiz.getInstance()
                        .saveDeviceIdPrefToTB(ContextUtil.getDeviceImei(), prefList)

                    val deviceSettingLocal = DeviceUtils.localDeviceSetting()
                    // Stores the data frequency as autoLocation when GPS is on, else 0; for
                    // example 60 with GPS on gives 60, and with GPS off gives 0.
                    deviceSettingLocal.autoLocation =
                        if (modeData.isGpsOpen) modeData.dataFrequency else 0
                    deviceSettingLocal.modeType = modeData.modeType
                    DeviceUtils.saveLocalDeviceSetting(deviceSettingLocal)
                    cont.resume(true)
                }

                override fun onFail(e: Throwable) {
                    cont.resumeWithException(e)
                }
            })
        }

    /**
     * The flags are set in the launched coroutine, where LiveData.value may be set directly, while
     * the block itself runs on Dispatchers.Default. Any Throwable from the block is caught,
     * logged, and turned into the save_error message.
     */
    private fun launchDataLoad(block: suspend () -> Unit): Job {
        return viewModelScope.launch {
            try {
                mLoading.value = true
                withContext(Dispatchers.Default) {
                    block()
                }
            } catch (e: Throwable) {
                LogUtils.eTag("PowerOptimize", e.message)
                mError.value = Utils.getApp().getString(R.string.save_error)
            } finally {
                // Runs on success and on failure, so the loading flag never stays true after a
                // block ends.
                mLoading.value = false
            }
        }
    }

}
