/*
 * Rebuilds a given item list by fetching the repository's EDIT-status item for each item's type.
 * It keeps only the fetched items that have a left icon, preserves the input order, and emits the
 * result once to the supplied collector.
 */
package com.pelmenex.device_module.device_setting.fragment.repository

import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingModelDataInfo
import kotlinx.coroutines.flow.FlowCollector

internal class DynamicSettingEmitter(private val items:List<DeviceSettingModelDataInfo>,private val repository: DataRepository) {
    suspend operator fun invoke(collector: FlowCollector<List<DeviceSettingModelDataInfo>>) {
        val list = arrayListOf<DeviceSettingModelDataInfo>()
        items.forEach {
            val deviceSettingModelDataInfo = repository.getDeviceSettingModelDataInfo(
                it.type,
                DeviceSetting.DeviceSettingStatus.EDIT
            )
            // Items with no left icon are dropped, so the emitted list can be empty.
            if (deviceSettingModelDataInfo.leftIcon != null) {
                list.add(deviceSettingModelDataInfo)
            }
        }

        collector.emit(list)

    }

}
