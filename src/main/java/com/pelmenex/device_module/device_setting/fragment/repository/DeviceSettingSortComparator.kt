/*
 * Orders setting items ascending by their sort field; DynamicSortMapCollector uses it to sort each
 * emitted list.
 */
package com.pelmenex.device_module.device_setting.fragment.repository

import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingModelDataInfo
import kotlin.comparisons.compareValues

internal class DeviceSettingSortComparator : Comparator<DeviceSettingModelDataInfo> {
    override fun compare(o1: DeviceSettingModelDataInfo, o2: DeviceSettingModelDataInfo): Int {
        return compareValues(o1.sort, o2.sort)
    }
}
