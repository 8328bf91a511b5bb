/*
 * Returns a new list of the dials in descending ts order and leaves the input unchanged.
 */
package com.pelmenex.device_module.device_setting.fragment.viewmodel

import com.pelmenex.device_module.device_setting.newdial.model.DataCustom

private object DialInfoSorter : (List<DataCustom>) -> List<DataCustom> {
	override fun invoke(value: List<DataCustom>): List<DataCustom> {
		return value.sortedByDescending { it.ts }
	}
}
