/*
 * Pushes each edited settings row emitted by a flow into the view model's row LiveData. The
 * internal function only builds the collector, and the caller that collects with it picks the flow
 * and its dispatcher.
 */
package com.pelmenex.device_module.device_setting.fragment.viewmodel

import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingModelDataInfo

import kotlinx.coroutines.flow.FlowCollector

class DeviceSettingViewModelEditedModelCollector(
    private val viewModel: DeviceSettingViewModel
) : FlowCollector<DeviceSettingModelDataInfo> {
    /**
     * Uses setValue, so emissions must arrive on the main thread.
     */
    override suspend fun emit(value: DeviceSettingModelDataInfo) {
        viewModel.deviceSettingModelDataItemMutableLiveData.value = (value)
    }
}

internal fun setDynamicModelEditChangedCollector(viewModel: DeviceSettingViewModel) =
    DeviceSettingViewModelEditedModelCollector(viewModel)
