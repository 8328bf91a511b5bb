package com.pelmenex.device_module.common.network.data.resp

import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.network.callback.MyCallback
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.device_setting.configure.Setting4gDefault

/** A 4G device's settings kept on the cloud, which hands them on to the watch. */
class Device4gSettingRemote {
    var deviceid: String? = null
    var model: String? = null
    var setting: List<Setting4gDefault>? = null
    /** The setting type that changed, so that the cloud tells the watch. */
    var action: Int = 0

    /** Uploads the chosen 4G device's whole setting list after a change of type [action]. */
    fun uploadDeviceSetting(prefList: List<Setting4gDefault>, action: Int) {
        deviceid = ContextUtil.getDeviceImei()
        model = ContextUtil.getCacheModel()
        setting = prefList
        this.action = action
        NetFactory.getInstance().client.upload4gDeviceRef(this, object : MyCallback<Int> {})
    }
}
