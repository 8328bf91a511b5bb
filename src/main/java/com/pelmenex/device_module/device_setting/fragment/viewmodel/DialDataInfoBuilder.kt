/*
 * Replaces the content of tempList with the given dials and maps at most the first three of them
 * to DeviceSettingDialDataInfo, all sharing the first dial's width, height and shape.
 */
package com.pelmenex.device_module.device_setting.fragment.viewmodel

import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingDialDataInfo
import com.pelmenex.device_module.device_setting.newdial.model.DataCustom

private class DialDataInfoBuilder(
	private val tempList: MutableList<DataCustom>
) : (List<DataCustom>) -> MutableList<DeviceSettingDialDataInfo> {
	override fun invoke(value: List<DataCustom>): MutableList<DeviceSettingDialDataInfo> {
		tempList.clear()
		tempList.addAll(value)
		var index = 0
		// An empty list throws here, after tempList has already been cleared.
		val width = value[0].width
		val height = value[0].height
		val shape = value[0].shape
		
		// only the first three dials are shown
		return value.filter {
			++index <= 3
		}.map {
			DeviceSettingDialDataInfo(
				it.default_effect_url, width, height, shape
			)
		}.toMutableList()
	}
}
