/*
 * Holds one device's endurance-mode settings and pushes changes through a chain of network calls.
 * Construction reads the stored setting list for the device IMEI and loads the JSON of the type-78
 * entry into modeData. It then snapshots modeData.toString() in firstMsg, which hasChangeMode
 * compares against. updateDataToService uploads the mode command to the 4G service,
 * sendCmdToDevice then sends it to the device, changePrefList writes modeData into the type-78
 * entry, and uploadDeviceSetting posts the whole list. gpsView.netCallback reports the result of
 * whichever step ends the chain.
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

class WatchModePresenter(val gpsView: EnduranceContract.EnduranceView) {

    private val settPresenter = SettingPresenter()
    /**
     * Declared above the init block, so it already exists when init fills it from the stored
     * preference.
     */
    var modeData = EnduranceModeData(2)
    var prefList: ArrayList<Setting4gDefault>
    /**
     * Assigned only in init, so hasChangeMode keeps comparing against the state at construction,
     * even after a successful save.
     */
    private var firstMsg: String
    var sendTime = 0
    var lastModelType = 0

    fun hasChangeMode(): Boolean {
        // The comparison goes through toString, so only differences that EnduranceModeData's
        // toString shows count as a change.
        return modeData.toString() != firstMsg
    }

    fun updateDataToService() {
        val enduranceModeCmd = ProtoBufSendBluetoothCmdImpl.getInstance().setDeviceMode(modeData)
        CloudService4gClient.get().uploadCmdTo4gService(ContextUtil.getDeviceImei(), enduranceModeCmd, object : CloudNetworkCallback<ReturnCode> {
            override fun onSuccess(t: ReturnCode?) {
                sendCmdToDevice()
            }

            override fun onFail(e: Throwable) {
                gpsView.netCallback(false, e.message)
            }
        })
    }

    private fun sendCmdToDevice() {
        val enduranceModeCmd = ProtoBufSendBluetoothCmdImpl.getInstance().setDeviceMode(modeData)
        CloudService4gClient.get().sendCmdTo4gDevice(ContextUtil.getDeviceImei(), ContextUtil.getCacheModel(), enduranceModeCmd, object : CloudNetworkCallback<ReturnCode> {
            // Both success and failure of the device send go on to update and upload the setting
            // list, so the stored settings follow modeData either way.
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

    private fun changePrefList() {
        val indexOfData = Setting4gDefault(78)
        var deviceModelData: Setting4gDefault
        // indexOf finds an existing entry through Setting4gDefault.equals against this type-78
        // probe; when it returns -1, the probe itself is filled in and then appended.
        val indexOf = prefList.indexOf(indexOfData)
        deviceModelData = if (indexOf == -1) {
            indexOfData
        } else {
            prefList[indexOf]
        }
        deviceModelData.valueInt = modeData.getModeType()
        val endLocationData = EnduranceTimesModel()
        endLocationData.times = modeData.getDataFrequency()
        endLocationData.gps = modeData.isGpsOpen()
        // Frequency and GPS flag are stored as EnduranceTimesModel JSON, the same shape init
        // parses back.
        deviceModelData.valueStr = JsonUtils.toJson(endLocationData)
        if (indexOf == -1) {
            prefList.add(deviceModelData)
        }
    }

    //设置好deviceSetting后上传设备setting表
    private fun uploadDeviceSetting(prefList: List<Setting4gDefault>) {
        val data = Device4gSettingRemote()
        data.deviceid = ContextUtil.getMyCacheImei()
        data.model = DeviceUtils.getDeviceInfo().model
        data.setting = prefList
        NetFactory.getInstance().client.upload4gDeviceRef(data, object : MyCallback<Int> {
            override fun onSuccess(t: Int) {
                AwLog.i("DevTag", "上传的4g动态model成功了")
                // Local copies are written only after the server accepts the list, so a failed
                // upload leaves local storage untouched.
                DevicePrefBiz.getInstance().saveDeviceIdPrefToTB(ContextUtil.getDeviceImei(), prefList)
                val deviceSetting = settPresenter.localDeviceSetting()
                // autoLocation carries the frequency only while GPS is on; for example, a
                // frequency of 60 with GPS off stores 0.
                deviceSetting.autoLocation = if (modeData.isGpsOpen()) modeData.getDataFrequency() else 0
                deviceSetting.modeType = modeData.getModeType()
                settPresenter.saveLocalDeviceSetting(deviceSetting)
                gpsView.netCallback(true, "")
            }

            override fun onFail(e: Throwable) {
                gpsView.netCallback(false, e.message)
            }

        })

    }

    init {
        // Runs after the property initializers above, so modeData already exists to receive the
        // stored values.
        prefList = DevicePrefBiz.getInstance().getDeviceIdPref(ContextUtil.getDeviceImei())
        firstMsg = ""
        for (devicePref in prefList) {
            // If several entries have type 78, the last one with a non-empty valueStr decides
            // modeData.
            if (devicePref.type == 78) {
                if (!devicePref.valueStr.isNullOrEmpty()) {
                    val data = JsonUtils.fromJson<EnduranceTimesModel>(devicePref.valueStr, EnduranceTimesModel::class.java)
                    modeData.setDataFrequency(data.times)
                    modeData.setGpsFrequency(data.times)
                    modeData.setGpsOpen(data.gps)
                    modeData.setModeType(devicePref.valueInt)
                }
            }
        }
        // Falls back to 60 when no type-78 entry was loaded or its stored times was 0.
        if (modeData.getDataFrequency() == 0) {
            modeData.setDataFrequency(60)
            modeData.setGpsFrequency(60)
        }
        // The GPS frequency is always forced to match the data frequency, whatever was loaded.
        modeData.setGpsFrequency(modeData.getDataFrequency())
        firstMsg = modeData.toString()
    }
}
