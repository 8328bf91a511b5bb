/*
 * Publishes each received model-data list on deviceSettingModelDataMutableLiveData; unlike
 * DynamicModelCollector, it leaves isEnable untouched.
 */
package com.pelmenex.device_module.device_setting.fragment.viewmodel

import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingModelDataInfo
import kotlinx.coroutines.flow.FlowCollector

private class DynamicSettingCollector(
	private val model: DeviceSettingViewModel
) : FlowCollector<List<DeviceSettingModelDataInfo>> {
	override suspend fun emit(value: List<DeviceSettingModelDataInfo>) {
		// Assigning value replaces the previous list at once, and it requires emit to run on the
		// main thread.
		model.deviceSettingModelDataMutableLiveData.value = value
	}
}

internal fun getDynamicSettingCollector(model: DeviceSettingViewModel): FlowCollector<List<DeviceSettingModelDataInfo>> =
	DynamicSettingCollector(model)
