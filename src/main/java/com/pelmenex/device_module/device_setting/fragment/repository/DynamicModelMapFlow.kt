/*
 * A cold flow that maps each settings-bean list from the source into display items through
 * DynamicModelMapCollector; every collect re-collects the source and repeats the collector's
 * writes to the repository flags.
 */
package com.pelmenex.device_module.device_setting.fragment.repository

import com.pelmenex.device_module.common.network.data.resp.DeviceSettingBean
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingModelDataInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DynamicModelMapFlow(val source: Flow<List<DeviceSettingBean>>,private val repository: DataRepository) :
    Flow<List<DeviceSettingModelDataInfo>> {
    override suspend fun collect(collector: FlowCollector<List<DeviceSettingModelDataInfo>>) {
        source.collect(DynamicModelMapCollector(collector,repository))
    }

}
