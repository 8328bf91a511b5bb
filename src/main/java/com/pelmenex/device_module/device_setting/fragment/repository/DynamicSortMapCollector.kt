/*
 * Sorts each incoming item list ascending by sort with DeviceSettingSortComparator and passes the
 * sorted copy downstream.
 */
package com.pelmenex.device_module.device_setting.fragment.repository

import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingModelDataInfo
import kotlinx.coroutines.flow.FlowCollector

internal class DynamicSortMapCollector(val collector: FlowCollector<List<DeviceSettingModelDataInfo>>) :
    FlowCollector<List<DeviceSettingModelDataInfo>> {
    override suspend fun emit(value: List<DeviceSettingModelDataInfo>) {
        /**
         * Small to big
         */
        val comparator = DeviceSettingSortComparator()

        // sortedWith returns a new list and sorts stably, so items with equal sort values keep
        // their incoming order.
        val list = value.sortedWith(comparator)

        collector.emit(list)

    }

}
