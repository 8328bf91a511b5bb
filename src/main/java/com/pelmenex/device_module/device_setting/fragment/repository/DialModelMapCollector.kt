/*
 * Discards each incoming list of setting beans and emits one Unit downstream per list, signalling
 * only that an update arrived.
 */
package com.pelmenex.device_module.device_setting.fragment.repository

import com.pelmenex.device_module.common.network.data.resp.DeviceSettingBean
import kotlinx.coroutines.flow.FlowCollector

internal class DialModelMapCollector(val collector:FlowCollector<Unit>): FlowCollector<List<DeviceSettingBean>> {
    override suspend fun emit(value: List<DeviceSettingBean>) {
        collector.emit(Unit)
    }

}
