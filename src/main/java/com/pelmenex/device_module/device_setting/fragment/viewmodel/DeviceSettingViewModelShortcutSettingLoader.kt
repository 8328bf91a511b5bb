/*
 * Collects the local device setting flow for one shortcut item and hands each value to the
 * shortcut setting collector. Collecting suspends the caller until the flow completes or the
 * coroutine is cancelled.
 */
package com.pelmenex.device_module.device_setting.fragment.viewmodel

import com.pelmenex.device_module.device_setting.adapter.DeviceSettingModelChildAdapter
import com.pelmenex.device_module.device_setting.adapter.DeviceSettingShortcutChildAdapter

class DeviceSettingViewModelShortcutSettingLoader(
    private val shortcutAdapter: DeviceSettingShortcutChildAdapter?, private val modelAdapter: DeviceSettingModelChildAdapter?,
    private val position: Int, private val viewModel: DeviceSettingViewModel
) {
    suspend fun run() {
        // The collector needs both adapters, so a missing one ends the job without collecting.
        if (shortcutAdapter == null || modelAdapter == null) return
        shortcutAdapter.apply {
            // An index outside the list, such as -1 or data.size, also returns early, which guards
            // the collector's later itemList[position] lookup.
            if (position < 0 || position >= data.size) return
            viewModel.getLocalDeviceSetting().collect(
                DeviceSettingViewModelShortcutSettingCollector(
                    viewModel,
                    data,
                    position,
                    modelAdapter
                )
            )
        }
    }
}

internal suspend fun onShortcutAdapterResumeJob(
    shortcutAdapter: DeviceSettingShortcutChildAdapter?, modelAdapter: DeviceSettingModelChildAdapter?,
    position: Int, viewModel: DeviceSettingViewModel
) = DeviceSettingViewModelShortcutSettingLoader(shortcutAdapter, modelAdapter, position, viewModel).run()
