/*
 * Copies the effect graph's width, height and shape from a fetched DialJsonBean onto every dial
 * already held in dataCustomList. It then emits a copy of that list as a single-item Observable; a
 * null effect_graph throws at the first read.
 */
package com.pelmenex.device_module.device_setting.fragment.viewmodel

import com.pelmenex.device_module.device_setting.mtkdial.model.DialJsonBean
import com.pelmenex.device_module.device_setting.newdial.model.DataCustom
import com.pelmenex.device_module.device_setting.newdial.model.Shape
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class DialJsonToDataCustoms(
	private val dataCustomList: MutableList<DataCustom>
) : (DialJsonBean) -> ObservableSource<out List<DataCustom>> {
	override fun invoke(dial: DialJsonBean): ObservableSource<out List<DataCustom>> {
		val width = dial.effect_graph!!.width
		val height = dial.effect_graph.height
		// "S" in either case gives SQUARE; any other value gives CIRCULAR.
		val shape = if (dial.effect_graph.shape.equals("S", ignoreCase = true))
			Shape.SQUARE
		else
			Shape.CIRCULAR
		
		for (i in dataCustomList) {
			i.width = width
			i.height = height
			i.shape = shape
		}
		return Observable.just(dataCustomList.toList())
	}
}
