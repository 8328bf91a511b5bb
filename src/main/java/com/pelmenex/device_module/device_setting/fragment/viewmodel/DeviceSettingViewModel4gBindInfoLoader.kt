/*
 * Loads the stored bind record for one 4G device and refreshes device state from it, then asks for
 * online status and posts a medicine update event. Without a usable record, it caches the device
 * by id and name instead, and loads local settings when that name has any.
 */
package com.pelmenex.device_module.device_setting.fragment.viewmodel

import com.pelmenex.data_link.eventbus.HealthDataEventBus
import com.pelmenex.data_link.seq.util.TbDeviceBindUtil
import com.pelmenex.device_module.common.Bluetooth.CommandOperation
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.device_module.g4.G4ScanResultDealUtils

class DeviceSettingViewModel4gBindInfoLoader(private val deviceId: String, private val deviceName: String, private val viewModel: DeviceSettingViewModel) {
    fun run() {
        val info = TbDeviceBindUtil().getBindDeviceInfo(deviceId)
        // A missing record and one whose device_info is null or empty both take this fallback
        // path.
        if (info == null || info.device_info.isNullOrEmpty()) {
            G4ScanResultDealUtils.changeDeviceCache(deviceId, deviceName)
            if (DeviceSettingsBiz.getInstance().hasDeviceSetting(deviceName)) {
                viewModel.getDeviceSettingLocal()
            }
            CommandOperation.get4gDeviceOnlineStatus()
        } else {
            G4ScanResultDealUtils.G4ScanResultDeal(info.device_info)
            CommandOperation.get4gDeviceOnlineStatus()
        }
        HealthDataEventBus.updateMedicineEvent()
    }
}

internal fun getOne4gDeviceBindInfoJob(deviceId: String, deviceName: String, viewModel: DeviceSettingViewModel) =
    DeviceSettingViewModel4gBindInfoLoader(deviceId, deviceName, viewModel).run()
