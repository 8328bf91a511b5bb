/*
 * Stores each emitted local device setting in the view model's repository. When the shortcut item
 * at the given position opens PowerOptimizeActivity, it also refreshes the right-hand text of
 * model items of types 1, 41 and 78 and redraws those rows.
 */
package com.pelmenex.device_module.device_setting.fragment.viewmodel

import com.pelmenex.device_module.device_setting.adapter.DeviceSettingModelChildAdapter
import com.pelmenex.device_module.device_setting.configure.DeviceSettingLocal
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingShortcutDataInfo

import kotlinx.coroutines.flow.FlowCollector

class DeviceSettingViewModelShortcutSettingCollector(
    private val viewModel: DeviceSettingViewModel, private val itemList: MutableList<DeviceSettingShortcutDataInfo>,
    private val position: Int, private val modelAdapter: DeviceSettingModelChildAdapter
) : FlowCollector<DeviceSettingLocal> {
    override suspend fun emit(value: DeviceSettingLocal) {
        viewModel.dataRepository.setDeviceSettingLocal(value)
        // The check compares the class simple name, so renaming that activity class silently stops
        // the refresh.
        if (itemList[position].targetActivity.simpleName == "PowerOptimizeActivity") {
            modelAdapter.data.forEachIndexed { index, it ->
                if (it.type == 1 || it.type == 41 || it.type == 78) {
                    viewModel.dataRepository.changedRightText(it.type)
                    modelAdapter.notifyItemChanged(index)
                }

            }

        }
    }
}
