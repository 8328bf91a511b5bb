/*
 * Holds the blood guide setting for the current device, loads it from the stored per-device
 * preference list and pushes changes to the device and the cloud. The setting lives in prefList as
 * the entry of type 80, whose valueInt is the percentage, with 0 meaning off. sendCmdToDevice
 * sends the command through the 4G cloud client. Whether that send succeeds or fails, it saves the
 * value locally via saveBloodGuideData and then uploads the whole prefList. The upload outcome
 * reaches observers through baseDataMLD as 1 or 0.
 */
package com.pelmenex.device_module.device_setting.blood_guide

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl
import com.pelmenex.data_link.sport_data.ReturnUpCode as ReturnCode
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.network.callback.MyCallback
import com.pelmenex.device_module.common.network.client.CloudService4gClient
import com.pelmenex.device_module.common.network.data.resp.Device4gSettingRemote
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.device_setting.configure.DevicePrefBiz
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.configure.Setting4gDefault
import com.pelmenex.device_module.device_setting.fragment.SettingPresenter
import com.pelmenex.lib_common.network.CloudNetworkCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BloodGuideViewModel : ViewModel() {
    /**
     * Receives 1 after a successful settings upload and 0 after a failed one.
     */
    var baseDataMLD = MutableLiveData<Int>()
    var guideNumber = 0
    var prefList: ArrayList<Setting4gDefault> = DevicePrefBiz.getInstance().getDeviceIdPref(ContextUtil.getDeviceImei())
    var isOpen = false
    private fun showViewList(showList: Int) {
        // LiveData value must be set on the main thread, so the assignment runs in a
        // Main-dispatched coroutine whatever thread the upload callback used.
        viewModelScope.launch(Dispatchers.Main) {
            baseDataMLD.value = showList
        }
    }


    private val settPresenter = SettingPresenter()

    init {
        // 80 is the blood guide setting type
        for (it in prefList) {
            // Only the first type-80 entry counts; with no such entry guideNumber stays 0 and
            // isOpen stays false.
            if (it.type == 80) {
                guideNumber = it.valueInt
                isOpen = guideNumber > 0
                break
            }
        }
    }


    fun saveBloodGuideData() {
        // The local device setting and the preference list are both written from the current
        // guideNumber.
        val settingLocal = settPresenter.localDeviceSetting()
        settingLocal.setBloodGuide(guideNumber)
        changePrefList()
        settPresenter.saveLocalDeviceSetting(settingLocal)
    }


    private fun changePrefList() {
        // Looks for an entry equal to a fresh Setting4gDefault(80). When none is found, a new
        // entry is created, given guideNumber and appended, so the saved list always carries a
        // type-80 entry.
        val idxBloodNm = prefList.indexOf(Setting4gDefault(80))
        val itemBloodNm = if (idxBloodNm == -1) Setting4gDefault(80)
        else prefList[idxBloodNm]
        itemBloodNm.valueInt = guideNumber

        if (idxBloodNm == -1) {
            prefList.add(itemBloodNm)
        }
        DevicePrefBiz.getInstance().saveDeviceIdPrefToTB(ContextUtil.getDeviceImei(), prefList)
    }


    fun sendCmdToDevice(open: Boolean) {
        // Turning on with no stored value uses 93, the same default as BloodGuideDialog. Turning
        // off forces 0, so open=false with 88 sends (false, 0) and later stores 0.
        if (guideNumber == 0) guideNumber = 93
        if (!open) guideNumber = 0
        val bs = ProtoBufSendBluetoothCmdImpl.getInstance().setBloodGuideCmd(open, guideNumber)
        CloudService4gClient.get().sendCmdTo4gDevice(
            ContextUtil.getDeviceImei(),
            ContextUtil.getCacheModel(),
            bs, object : CloudNetworkCallback<ReturnCode> {
                // Failure still saves and uploads the value, so local state and the cloud follow
                // the user's choice even when the device command fails.
                override fun onFail(e: Throwable) {
                    saveBloodGuideData()
                    uploadDeviceSetting(prefList)
                }

                override fun onSuccess(t: ReturnCode?) {
                    saveBloodGuideData()
                    uploadDeviceSetting(prefList)
                }
            })
    }


    private fun uploadDeviceSetting(prefList: List<Setting4gDefault>) {
        val remote = Device4gSettingRemote()
        // The device id here comes from getMyCacheImei, while the command and the preferences use
        // getDeviceImei.
        remote.deviceid = ContextUtil.getMyCacheImei()
        remote.model = DeviceUtils.getDeviceInfo().model
        remote.setting = prefList
        NetFactory.getInstance().client
            .upload4gDeviceRef(remote, object : MyCallback<Int> {
                override fun onSuccess(ret: Int) {
                    AwLog.i("DevTag", "上传的4g动态model成功了")
                    showViewList(1)
                }

                override fun onFail(e: Throwable) {
                    showViewList(0)
                }
            })
    }

}
