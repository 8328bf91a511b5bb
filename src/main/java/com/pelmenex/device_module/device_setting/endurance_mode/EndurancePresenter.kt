/*
 * Turns the saved setting list for the current device IMEI into an EnduranceModeData that the view
 * edits, then saves it through a chain of asynchronous calls. updateDataToService uploads the
 * encoded mode command to the cloud service. On success, sendCmdToDevice sends it to the device.
 * After that, changePrefList writes modeData back into prefList, and uploadDeviceSetting uploads
 * that list and stores it locally when the upload succeeds. modeData and prefList are shared by
 * every step, and each path ends by reporting to gpsView.netCallback.
 */
package com.pelmenex.device_module.device_setting.endurance_mode

import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.proto.base.EnduranceModeData
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl
import com.pelmenex.data_link.sport_data.ReturnUpCode as ReturnCode
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.network.callback.MyCallback
import com.pelmenex.device_module.common.network.client.CloudService4gClient
import com.pelmenex.device_module.common.network.data.resp.Device4gSettingRemote
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.device_module.device_setting.configure.DevicePrefBiz
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.configure.Setting4gDefault
import com.pelmenex.device_module.device_setting.fragment.SettingPresenter
import com.pelmenex.lib_common.network.CloudNetworkCallback

class EndurancePresenter(val gpsView: EnduranceContract.EnduranceView) : EnduranceContract.EnduranceBasePresenter {

    private val settPresenter = SettingPresenter()
    var modeData = EnduranceModeData(1)
    /**
     * Read once at construction for the current IMEI; changePrefList edits this same list, which
     * is then uploaded and saved.
     */
    var prefList: ArrayList<Setting4gDefault> = DevicePrefBiz.getInstance().getDeviceIdPref(ContextUtil.getDeviceImei())
    /**
     * String form of modeData after init applies its defaults; hasChangeMode compares against it,
     * so the 120-minute default alone does not count as a change.
     */
    private var firstMsg = ""
    var lastModelType = 0
    var sendTime = 0

    init {
        prefList.forEach {
            // 69: mode type, valueStr carries the frequency as JSON
            if (it.type == 69) {
                modeData.modeType = it.valueInt
                lastModelType = it.valueInt
                if (!it.valueStr.isNullOrEmpty()) {
                    // Only the times field of the parsed JSON is used, and it sets both
                    // frequencies.
                    val fromJson = JsonUtils.fromJson(it.valueStr, EnduranceTimesModel::class.java)
                    modeData.dataFrequency = fromJson.times
                    modeData.gpsFrequency = fromJson.times
                }
            } else if (it.type == 59) {
                // 59: GPS switch, non-zero means open
                modeData.isGpsOpen = it.valueInt != 0
            }
        }
        // A missing or zero stored time falls back to 120 minutes (shown as 2 h 0 min);
        // gpsFrequency then always equals dataFrequency, so a stored 90 gives 90 for both.
        if (modeData.dataFrequency == 0) modeData.dataFrequency = 2 * 60
        modeData.gpsFrequency = modeData.dataFrequency
        firstMsg = modeData.toString()
    }

    fun hasChangeMode() = modeData.toString() != firstMsg


    /**
     * Only a successful cloud upload continues to sendCmdToDevice; a failure ends the save with
     * the exception message.
     */
    override fun updateDataToService() {
        val bytes = ProtoBufSendBluetoothCmdImpl.getInstance().setDeviceMode(modeData)
        CloudService4gClient.get().uploadCmdTo4gService(
            ContextUtil.getDeviceImei(),
            bytes!!,
            object : CloudNetworkCallback<ReturnCode> {
                override fun onSuccess(t: ReturnCode?) {
                    sendCmdToDevice()
                }

                override fun onFail(e: Throwable) {
                    gpsView.netCallback(false, e.message)
                }
            })
    }


    private fun sendCmdToDevice() {
        // Both callback branches continue the same way, so the settings are rewritten and uploaded
        // whatever the device send returns.
        val bytes = ProtoBufSendBluetoothCmdImpl.getInstance().setDeviceMode(modeData)
        CloudService4gClient.get().sendCmdTo4gDevice(
            ContextUtil.getDeviceImei(),
            ContextUtil.getCacheModel(),
            bytes!!,
            object : CloudNetworkCallback<ReturnCode> {
                override fun onSuccess(t: ReturnCode?) {
                    changePrefList()
                    uploadDeviceSetting(prefList)
                }

                override fun onFail(e: Throwable) {
                    changePrefList()
                    uploadDeviceSetting(prefList)
                }

            })
    }

    /**
     * Writes modeData back in the form init reads: type 69 gets modeType plus times as JSON, and
     * type 59 gets the GPS value. The lookup uses indexOf with a new Setting4gDefault holding only
     * the type, so matching depends on that class's equals. A found entry is changed in place;
     * otherwise a new one is appended.
     */
    private fun changePrefList() {
        var setting4gDefault: Setting4gDefault
        var index: Int
        index = prefList.indexOf(Setting4gDefault(69))
        setting4gDefault = if (index == -1) {
            Setting4gDefault(69)
        } else {
            prefList[index]
        }
        setting4gDefault.valueInt = modeData.modeType
        val timesModel = EnduranceTimesModel()
        timesModel.times = modeData.dataFrequency
        setting4gDefault.valueStr = JsonUtils.toJson(timesModel)
        if (index == -1) {
            prefList.add(setting4gDefault)
        }

        index = prefList.indexOf(Setting4gDefault(59))
        setting4gDefault = if (index == -1) {
            Setting4gDefault(59)
        } else {
            prefList[index]
        }
        // GPS on stores gpsFrequency, e.g. 120, not 1; init still reads any non-zero value as
        // open.
        if (modeData.isGpsOpen) {
            setting4gDefault.valueInt = modeData.gpsFrequency
        } else {
            setting4gDefault.valueInt = 0
        }
        if (index == -1) {
            prefList.add(setting4gDefault)
        }
    }

    /**
     * On success it saves the list under the device IMEI, copies autoLocation (dataFrequency when
     * GPS is on, else 0) and modeType into the local device setting, then reports success; a
     * failure reports the exception message.
     */
    private fun uploadDeviceSetting(prefList: List<Setting4gDefault>) {
        val device4gSettingRemote = Device4gSettingRemote()
        device4gSettingRemote.deviceid = ContextUtil.getMyCacheImei()
        device4gSettingRemote.model = DeviceUtils.getDeviceInfo().model
        device4gSettingRemote.setting = prefList
        NetFactory.getInstance().client.upload4gDeviceRef(device4gSettingRemote, object : MyCallback<Int> {
            override fun onSuccess(t: Int) {
                AwLog.i("LiMing", "上传的4g动态model成功了")
                DevicePrefBiz.getInstance().saveDeviceIdPrefToTB(ContextUtil.getDeviceImei(), prefList)
                val localDeviceSetting = settPresenter.localDeviceSetting()
                localDeviceSetting.autoLocation = if (modeData.isGpsOpen) modeData.dataFrequency else 0
                localDeviceSetting.modeType = modeData.modeType
                settPresenter.saveLocalDeviceSetting(localDeviceSetting)
                gpsView.netCallback(true, "")
            }

            override fun onFail(e: Throwable) {
                gpsView.netCallback(false, e.message)
            }
        })
    }

}
