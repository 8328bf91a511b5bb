/*
 * Keeps the device's SIM phone number inside the device's list of 4G settings, saves that list
 * locally and uploads it to the cloud, and separately fetches the software version for the view.
 * The constructor loads the setting list for the device IMEI and reads the phone from the type-68
 * entry. A caller then sets sendPhone and calls updateDataToService, which writes the phone back
 * into the list before saving and uploading it.
 */
package com.pelmenex.device_module.device_setting.device_info

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.network.CloudDeviceInfoCode
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.network.callback.MyCallback
import com.pelmenex.device_module.common.network.client.CloudService4gClient
import com.pelmenex.device_module.common.network.data.resp.Device4gSettingRemote
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.device_module.device_setting.configure.DevicePrefBiz
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.configure.Setting4gDefault
import com.pelmenex.lib_common.network.CloudNetworkCallback

class DeviceInfoPresenter(val infoView: DeviceInfoContract.DeviceInfoView) : DeviceInfoContract.DeviceInfoPresenter {

    var sendPhone = ""

    val prefList = DevicePrefBiz.getInstance().getDeviceIdPref(ContextUtil.getDeviceImei())

    /**
     * Index of the type-68 entry in prefList. It stays -1 when there is no such entry or its JSON
     * fails to parse, and that sends changePrefList down its search-or-append path.
     */
    private var number = -1

    init {
        var index = -1;
        for ((i, sd) in prefList.withIndex()) {
            // Only the first type-68 entry is read. The break runs even when parsing throws, so
            // sendPhone then keeps its empty default.
            if (sd.type == 68) {
                index = i
                try {
                    val phone = JsonUtils.fromJson(sd.valueStr, DevicePhone::class.java)
                    sendPhone = phone.phone
                    UserConfig.getInstance().deviceSim = phone.phone
                    number = index
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                break

            }
        }
    }

    override fun updateDataToService() {
        // The list must hold the new phone before uploadDeviceSetting saves and sends it.
        changePrefList(prefList)
        uploadDeviceSetting()

    }

    private fun changePrefList(prefList: MutableList<Setting4gDefault>) {
        if (number != -1) {
            prefList[number].valueStr = JsonUtils.toJson(DevicePhone(sendPhone))
        } else {
            // Every type-68 entry is rewritten with valueInt 0. If none matches, a new entry is
            // appended, so the list always carries the phone.
            var b = false
            prefList.forEach {
                if (it.type == 68) {
                    it.valueInt = 0
                    it.valueStr = JsonUtils.toJson(DevicePhone(sendPhone))
                    b = true
                }
            }
            if (!b) {
                val sd = Setting4gDefault()
                sd.valueInt = 0
                sd.type = 68
                sd.valueStr = JsonUtils.toJson(DevicePhone(sendPhone))
                prefList.add(sd)
            }
        }
    }

    private fun uploadDeviceSetting() {
        // Saved locally under getDeviceImei, while the upload below uses getMyCacheImei as its
        // device id.
        DevicePrefBiz.getInstance().saveDeviceIdPrefToTB(ContextUtil.getDeviceImei(), prefList)
        UserConfig.getInstance().deviceSim = sendPhone
        val remote = Device4gSettingRemote()
        remote.deviceid = ContextUtil.getMyCacheImei()
        remote.model = DeviceUtils.getDeviceInfo().getModel()
        remote.setting = prefList
        // Both callbacks only log, so the view is never told whether the upload worked.
        NetFactory.getInstance().client.upload4gDeviceRef(remote, object : MyCallback<Int> {
            override fun onSuccess(t: Int) {
                AwLog.i("ZhangSan", "上传的4g动态model成功了")
            }

            override fun onFail(e: Throwable) {
                AwLog.e("ZhangSan", "上传失败了？？？")
            }
        })
    }

    /**
     * getCloudDeviceInfo sends this as the id, so it must be set first or the empty default is
     * sent.
     */
    var deviceId = ""


    /**
     * 获取软件版本号
     */
    fun getCloudDeviceInfo() {
        CloudService4gClient.get().getCloudDeviceInfo(deviceId, object : CloudNetworkCallback<CloudDeviceInfoCode> {
            override fun onSuccess(t: CloudDeviceInfoCode?) {
                // Only a returnCode of 0 reports success. Other codes and onFail report failure
                // with an empty version.
                if (t!!.returnCode == 0)
                    infoView.netInfoCallback(true, t.data.version)
                else
                    infoView.netInfoCallback(false, "")
            }

            override fun onFail(e: Throwable) {
                infoView.netInfoCallback(false, "")
            }
        })
    }
}
