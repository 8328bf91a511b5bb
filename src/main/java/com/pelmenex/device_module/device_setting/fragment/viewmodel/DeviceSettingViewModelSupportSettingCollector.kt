/*
 * Pushes each emitted list of multi-type setting items into the view model's multi-item LiveData,
 * replacing what observers last saw.
 */
package com.pelmenex.device_module.device_setting.fragment.viewmodel

import com.chad.library.adapter.base.entity.MultiItemEntity

import kotlinx.coroutines.flow.FlowCollector

class DeviceSettingViewModelSupportSettingCollector(private val viewModel: DeviceSettingViewModel) :
    FlowCollector<MutableList<MultiItemEntity>> {
    override suspend fun emit(value: MutableList<MultiItemEntity>) {
        viewModel.multiItemMutableLiveData.value = (value)
    }
}

/**
 * Returns a new collector on each call.
 */
internal fun getSupportSettingCollector(viewModel: DeviceSettingViewModel) = DeviceSettingViewModelSupportSettingCollector(viewModel)
