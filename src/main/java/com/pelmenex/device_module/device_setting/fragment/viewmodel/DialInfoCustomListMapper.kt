/*
 * Replaces dataCustomList with model.getValidList of the incoming dials, then asks model.dialModel
 * for the dial JSON at the first incoming dial's config_url.
 */
package com.pelmenex.device_module.device_setting.fragment.viewmodel

import com.pelmenex.device_module.device_setting.mtkdial.model.DialJsonBean
import com.pelmenex.device_module.device_setting.newdial.model.DataCustom
import io.reactivex.ObservableSource

internal class DialInfoCustomListMapper(
	private val dataCustomList: MutableList<DataCustom>,
	private val model: DeviceSettingViewModel
) : (List<DataCustom>) -> ObservableSource<out DialJsonBean> {
	override fun invoke(value: List<DataCustom>): ObservableSource<out DialJsonBean> {
		dataCustomList.clear()
		dataCustomList.addAll(model.getValidList(value))
		// value[0] comes from the unfiltered list; an empty list or a null dialModel throws here.
		return model.dialModel!!.getDialJson(value[0].config_url)
	}
}
