/*
 * Runs device firmware update checks and hands each result to a lambda given by the caller. Each
 * repository owns one FirmwareBiz, whose result callback is registered once in init and forwards
 * each result to whichever lambda the latest check call stored. checkMyFirmware and
 * checkMyBpUpgrade share updateSelector, so a later call replaces the receiver of an earlier one,
 * while checkCtpVersion has its own slot. updateVersionOnlyUpgradeSuccess skips FirmwareBiz: it
 * builds an FwUpdate request from the connected device and calls the network client directly.
 */
package com.pelmenex.device_module.device_setting.fragment.repository

import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.network.callback.MyCallback
import com.pelmenex.device_module.common.network.data.req.FwUpdate
import com.pelmenex.device_module.common.network.data.resp.FwUpdateReturnDetail
import com.pelmenex.device_module.common.network.data.resp.FwUpdateReturnMessage
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.common.utils.PrefUtil
import com.pelmenex.device_module.common.utils.Utils
import com.pelmenex.device_module.device_firmware_upgrade.DeviceUtil
import com.pelmenex.device_module.device_firmware_upgrade.FirmwareBiz
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.device_module.device_setting.configure.DeviceUtils

class FirmwareUpdateRepository {
    /**
     * Written by checkMyFirmware and checkMyBpUpgrade; while it is null, results from firmwareBiz
     * are dropped by the safe call.
     */
    private var updateSelector: ((resultCode: Int, relm: FwUpdateReturnDetail) -> Unit)? = null
    private var firmwareSelector: ((path: String, fwMode: Int, contentId: Int) -> Unit)? = null
    private var ctpUpdateSelector: ((resultCode: Int, host: String) -> Unit)? = null
    private val firmwareBiz: FirmwareBiz = FirmwareBiz()

    init {
        // Results that arrive before any check has stored a lambda go nowhere, because both
        // forwarders use safe calls on nullable fields.
        firmwareBiz.setResultCallback(object : FirmwareBiz.CheckResultCallback {
            override fun checkFirmwareBack(resultCode: Int, relm: FwUpdateReturnDetail) {
                updateSelector?.invoke(resultCode, relm)
            }

            override fun checkCtpBack(resultCode: Int, host: String) {
                ctpUpdateSelector?.invoke(resultCode, host)
            }
        })
    }

    /**刚好更新到达到最迟版本*/
    fun updateVersionOnlyUpgradeSuccess(select: (Unit) -> Unit) {
        // Model and software version come from the stored device info, and device type comes from
        // the device name saved in preferences.
        val fMdeviceInfo = DeviceUtils.getDeviceInfo()
        val fwUpdate = FwUpdate()
        fwUpdate.app = AppConfigUtil.APP_TYPE
        fwUpdate.platform = "Nordic"
        fwUpdate.app_version = Utils.getClientVersionCode(ContextUtil.app)
        fwUpdate.device_model = DeviceSettingsBiz.getInstance().getModelDfu(fMdeviceInfo.model)
        val device_type = DeviceUtil.device_type(
            PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Name_Current_Device")
        )
        fwUpdate.device_type = device_type
        fwUpdate.app_platform = 1
        fwUpdate.module = 1
        fwUpdate.skip = 1
        fwUpdate.fw_version = fMdeviceInfo.swversion
        // Only a non-null response whose retCode is 60001 invokes select. Any other code, an
        // exception inside the handler, or a network failure is swallowed, so select may never
        // run.
        NetFactory.getInstance().client.checkFirmwareUpdate(fwUpdate, object : MyCallback<FwUpdateReturnMessage?> {
            override fun onSuccess(fwUpdateReturnMessage: FwUpdateReturnMessage?) {
                try {
                    if (fwUpdateReturnMessage != null && fwUpdateReturnMessage.retCode == 60001) { //刚好更新到达到最迟版本
                        select.invoke(Unit)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFail(e: Throwable) {}
        })
    }

    fun checkMyFirmware( select: (resultCode: Int, relm: FwUpdateReturnDetail) -> Unit) {
         // The lambda must be stored before the check starts, since the result only comes back
         // through updateSelector.
         updateSelector = select
        firmwareBiz.checkFirmwareVersion()
    }

    fun checkCtpVersion(select: (resultCode: Int, host: String) -> Unit) {
        ctpUpdateSelector = select
        firmwareBiz.checkCtpVersion()
    }

    fun checkMyBpUpgrade(  select: ( resultCode: Int, relm: FwUpdateReturnDetail) -> Unit){
        updateSelector = select
        firmwareBiz.checkBpUpgradeVersion()
    }

}
