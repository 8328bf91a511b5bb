/*
 * A cold flow that re-emits each list from the source sorted ascending by sort, by collecting the
 * source through DynamicSortMapCollector.
 */
package com.pelmenex.device_module.device_setting.fragment.repository

import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingModelDataInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DynamicSortMapFlow(val source: Flow<List<DeviceSettingModelDataInfo>>) :
    Flow<List<DeviceSettingModelDataInfo>> {
    override suspend fun collect(collector: FlowCollector<List<DeviceSettingModelDataInfo>>) {
        source.collect(DynamicSortMapCollector(collector))
    }

}
