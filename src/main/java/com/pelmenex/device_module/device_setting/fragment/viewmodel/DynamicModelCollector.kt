/*
 * Publishes each received model-data list on deviceSettingModelDataMutableLiveData and only then
 * sets model.isEnable to true. The flag therefore turns on once the first list arrives, and emit
 * must run on the main thread.
 */
package com.pelmenex.device_module.device_setting.fragment.viewmodel

import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingModelDataInfo
import kotlinx.coroutines.flow.FlowCollector

private class DynamicModelCollector(
	private val model: DeviceSettingViewModel
) : FlowCollector<List<DeviceSettingModelDataInfo>> {
	override suspend fun emit(value: List<DeviceSettingModelDataInfo>) {
		model.deviceSettingModelDataMutableLiveData.value = value
		model.isEnable = true
	}
}

internal fun getDynamicModelCollector(model: DeviceSettingViewModel): FlowCollector<List<DeviceSettingModelDataInfo>> =
	DynamicModelCollector(model)
