/*
 * Sends the automatic GPS setting to a 4G device and then keeps cloud and local copies in step.
 * updateDataToService sends the command first. Only when the command succeeds is the stored
 * preference list changed and uploaded to the cloud. Only after that upload succeeds is the list
 * saved locally, the local autoLocation value updated and the view told of success. A failure at
 * either network step reports false with the error message, and no local state is changed.
 */
package com.pelmenex.device_module.device_setting.auto_gps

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

/**
 * Current Module 自动获取GPS
 */
class AutoGpsPresenter(val gpsView: AutoGpsContract.AutoGpsView) : AutoGpsContract.AutoGpsBasePresenter {

    /**
     * Used after a successful upload to read, change and save the local device setting.
     */
    private val settPresenter= SettingPresenter()
    /**
     * Value sent in the command, stored under preference type 59 and copied to autoLocation;
     * callers set it before calling updateDataToService.
     */
    var sendTime=0
    override fun updateDataToService() {
        //发送指令
        val bytes=ProtoBufSendBluetoothCmdImpl.getInstance().autoDeviceGps(sendTime)
        // The command is addressed by the device IMEI and cached model. The preference steps in
        // onSuccess run only after the device side accepts it.
        CloudService4gClient.get().sendCmdTo4gDevice(ContextUtil.getDeviceImei(),ContextUtil.getCacheModel(),bytes, object : CloudNetworkCallback<ReturnCode> {
            override fun onSuccess(t: ReturnCode?) {
                //修改设置、保存
                val prefList = DevicePrefBiz.getInstance().getDeviceIdPref(ContextUtil.getDeviceImei())
                //修改偏好项
                changePrefList(sendTime,prefList)
                //请求成功之后进行的后续操作
                uploadDeviceSetting(prefList)
            }

            override fun onFail(e: Throwable) {
                gpsView.netCallback(false,e.message)
            }
        })
    }

    /**
     * Sets valueInt to time on every entry of type 59, or appends one such entry if none exist.
     * Example: types [12, 59] with time 30 updates the second entry, while [12] becomes [12, {type
     * 59, valueInt 30}]. The list is changed in place.
     */
    private fun changePrefList(time: Int, prefList: MutableList<Setting4gDefault>){
        var flag = false
        prefList.forEach {
            if (it.type == 59) {
                flag = true
                it.valueInt = time
            }
        }
        if (!flag){
            val temp = Setting4gDefault().apply {
                valueInt = time
                type = 59
            }
            prefList.add(temp)
        }
    }

    /**
     * Uploads the whole preference list, not just the changed entry, so the cloud copy mirrors the
     * local list.
     */
    private fun uploadDeviceSetting(prefList: MutableList<Setting4gDefault>){
        val device4gSettingRemote = Device4gSettingRemote().apply {
            deviceid = ContextUtil.getMyCacheImei()
            model = DeviceUtils.getDeviceInfo().model
            setting = prefList
        }
        NetFactory.getInstance().getClient().upload4gDeviceRef(device4gSettingRemote,object : MyCallback<Int>{
            override fun onFail(e: Throwable) {
                gpsView.netCallback(false,e.message)
            }

            override fun onSuccess(t: Int) {
                AwLog.i("DemoDev","上传的4g动态model成功了")
                //数据保存到本地
                DevicePrefBiz.getInstance().saveDeviceIdPrefToTB(ContextUtil.getDeviceImei(), prefList)
                val deviceTips = settPresenter.localDeviceSetting()
                deviceTips.autoLocation = sendTime
                settPresenter.saveLocalDeviceSetting(deviceTips)
                gpsView.netCallback(true,"")
            }

        })
    }
}
