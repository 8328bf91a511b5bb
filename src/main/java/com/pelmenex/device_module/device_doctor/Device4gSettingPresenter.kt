/*
 * Keeps three on/off settings, types 62, 63 and 64, in step between the locally stored device
 * preferences and a server. updateDataToService reads the stored preference list on an IO thread,
 * sets or appends the entry for one type, uploads the whole list, and on success saves it locally
 * before telling the view. getNetDeviceSetting downloads the server's list, stores it locally,
 * folds it into openMap and hands that map to the view. openMap is state shared with the view,
 * which reads it on each fetch callback.
 */
package com.pelmenex.device_module.device_doctor

import com.pelmenex.awlog.AwLog
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.network.callback.MyCallback
import com.pelmenex.device_module.common.network.data.resp.Device4gSettingRemote
import com.pelmenex.device_module.common.network.data.resp.Pref4gServerResponse
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.device_setting.configure.DevicePrefBiz
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.configure.Setting4gDefault
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class Device4gSettingPresenter(val settingView:Device4gSetContract.Device4gSetView):Device4gSetContract.Device4gSetBasePresenter {
    /**
     * Starts with all three types off; init and getNetDeviceSetting write only keys 62, 63 and 64,
     * so the view finds a value for each of them.
     */
    var openMap:MutableMap<Int,Boolean> = mutableMapOf()
    init {
        openMap.put(62,false)
        openMap.put(63,false)
        openMap.put(64,false)
    }
    override fun updateDataToService(type: Int, open: Boolean) {
        // A single dummy item drives the chain so the preference read and the upload run on an
        // IO-scheduler thread; no observeOn follows, so the subscribe body runs there too.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                //获取当前 4g 数据上传到服务端
                val get = DevicePrefBiz.getInstance().getDeviceIdPref(ContextUtil.getDeviceImei()) as ArrayList<Setting4gDefault>
                // The list is changed in place and that same list is passed on to be uploaded.
                changePrefList(type,open,get)
               return@map get
            }
            .subscribe {
                uploadDeviceSetting(it)
            }
    }
    /**
     * Example: list [type 62 valueInt 0, type 70], called with type 63 and open true; nothing
     * matches, so a new entry type 63 valueInt 1 is appended. Called with type 62 instead, the
     * first entry becomes 1 and nothing is appended.
     */
    private fun changePrefList(type: Int, open: Boolean,prefList: MutableList<Setting4gDefault>){
        var haveData = false
        for(pre in  prefList ){
            if(pre.type == type){
                // Every matching entry is set, so duplicate entries of one type all get the new
                // value.
                pre.valueInt = if(open) 1 else 0
                haveData = true
            }
        }
        if(!haveData){
            val setting4gDefault = Setting4gDefault()
            setting4gDefault.valueInt = if(open) 1 else 0
            setting4gDefault.type = type
            prefList.add(setting4gDefault)
        }
    }
    /**
     * The full list, not only the changed entry, is sent, and it is written to local storage only
     * inside onSuccess.
     */
    private fun uploadDeviceSetting(prefList: kotlin.collections.List<Setting4gDefault>) {
        val device4gSettingRemote = Device4gSettingRemote()
        device4gSettingRemote.deviceid = ContextUtil.getMyCacheImei()
        device4gSettingRemote.model = DeviceUtils.getDeviceInfo().model
        device4gSettingRemote.setting = prefList
        NetFactory.getInstance().client.upload4gDeviceRef(device4gSettingRemote,object :MyCallback<Int>{
            override fun onSuccess(t: Int) {
                AwLog.i("DemoUser","上传的4g动态model成功了")
                DevicePrefBiz.getInstance().saveDeviceIdPrefToTB(ContextUtil.getMyCacheImei(),prefList)
                settingView.netCallback(true,"")
            }

            override fun onFail(e: Throwable) {
                AwLog.e("DemoUser","上传的4g动态model失败了哦")
                settingView.netCallback(false, e.message)
            }
        })
    }
    fun getNetDeviceSetting(){
        NetFactory.getInstance().client.download4gDeviceRef(ContextUtil.getMyCacheImei(),
            ContextUtil.getCacheModel(),object :MyCallback<Pref4gServerResponse>{
                override fun onSuccess(t: Pref4gServerResponse) {
                    // A returnCode of 0 is the only response treated as success; any other code is
                    // reported to the view the same way as a failed request.
                    if(t.returnCode == 0 ){
                        // The server's list replaces the local copy, keyed by the device id the
                        // server returns.
                        DevicePrefBiz.getInstance().saveDeviceIdPrefToTB(t.data.deviceid,t.data.setting)
                        val setting = t.data.setting
                        // Entries here only turn on when valueInt > 0. A type that is missing or
                        // has 0 is reported as off.
                        openMap[62] = false
                        openMap[63] = false
                        openMap[64] = false
                        // A null setting list is treated as empty. Example: setting [type 63
                        // valueInt 2] gives {62 false, 63 true, 64 false}.
                        for(sd in setting.orEmpty()){
                            if(sd.type == 62 && sd.valueInt >0 ){
                                openMap[62] = true
                            }
                            if(sd.type == 63 && sd.valueInt >0 ){
                                openMap[63] = true
                            }
                            if(sd.type == 64 && sd.valueInt >0 ){
                                openMap[64] = true
                            }
                        }
                        settingView.netDeviceBack(true,openMap)

                    }else{
                        // The map is passed as it stands, holding what init or the last successful
                        // fetch left; the view ignores it when ok is false.
                        settingView.netDeviceBack(false,openMap)
                    }
                }

                override fun onFail(error: Throwable?) {
                    settingView.netDeviceBack(false,openMap)
                }
            })
    }
}
