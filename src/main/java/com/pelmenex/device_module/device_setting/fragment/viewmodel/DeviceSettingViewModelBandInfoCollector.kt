/*
 * Forwards each band-info value from a flow into the view model's band LiveData, so observers see
 * the latest emitted value.
 */
package com.pelmenex.device_module.device_setting.fragment.viewmodel

import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingBandInfo

import kotlinx.coroutines.flow.FlowCollector

class DeviceSettingViewModelBandInfoCollector(private val viewModel: DeviceSettingViewModel) : FlowCollector<DeviceSettingBandInfo> {
    override suspend fun emit(value: DeviceSettingBandInfo) {
        viewModel.deviceSettingBandMutableLiveData.value = value
    }
}

/**
 * Builds a fresh collector on each call; it holds no state besides the view model reference.
 */
internal fun initBandInfoCollector(viewModel: DeviceSettingViewModel) = DeviceSettingViewModelBandInfoCollector(viewModel)
