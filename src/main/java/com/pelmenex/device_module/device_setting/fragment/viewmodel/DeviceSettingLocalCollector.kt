/*
 * Collects DeviceSettingLocal values. Each value goes to the data repository first and is then
 * published on the view model's live data.
 */
package com.pelmenex.device_module.device_setting.fragment.viewmodel

import com.pelmenex.device_module.device_setting.configure.DeviceSettingLocal
import kotlinx.coroutines.flow.FlowCollector

private class DeviceSettingLocalCollector(val model: DeviceSettingViewModel) : FlowCollector<DeviceSettingLocal> {
	override suspend fun emit(value: DeviceSettingLocal) {
		model.dataRepository.initData(value)
		// Assigning value rather than posting means emit must run on the main thread, and
		// observers see the value only after initData has returned.
		model.deviceSettingLocalMutableLiveData.value = value
	}
}

internal fun getDeviceSettingLocalCollector(model: DeviceSettingViewModel): FlowCollector<DeviceSettingLocal> =
	DeviceSettingLocalCollector(model)
