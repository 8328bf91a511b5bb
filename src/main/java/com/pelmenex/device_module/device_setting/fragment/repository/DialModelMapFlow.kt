/*
 * A cold flow that turns each list from the source into a Unit by collecting the source through
 * DialModelMapCollector, only once something collects it.
 */
package com.pelmenex.device_module.device_setting.fragment.repository

import com.pelmenex.device_module.common.network.data.resp.DeviceSettingBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DialModelMapFlow(val source: Flow<List<DeviceSettingBean>>): Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(DialModelMapCollector(collector))
    }

}
