/*
 * Builds a DialModelMapFlow over the given settings flow; building the flow does not collect the
 * source.
 */
package com.pelmenex.device_module.device_setting.fragment.repository

import com.pelmenex.device_module.common.network.data.resp.DeviceSettingBean
import kotlinx.coroutines.flow.Flow

class DialRepository {
 fun getDialModel(deviceSettingsFlow:Flow<List<DeviceSettingBean>>) {
    val dynamicSettingItemSource = DialModelMapFlow(deviceSettingsFlow)

}

}
