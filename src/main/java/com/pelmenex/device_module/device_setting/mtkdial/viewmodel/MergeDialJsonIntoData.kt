/*
 * Copies the effect graph's height, shape and width and the editable flag from a dial JSON bean
 * into the given Data, changing that same instance and returning it.
 */
package com.pelmenex.device_module.device_setting.mtkdial.viewmodel

import com.pelmenex.device_module.device_setting.mtkdial.model.Data
import com.pelmenex.device_module.device_setting.mtkdial.model.DialJsonBean

class MergeDialJsonIntoData(private val data: Data) : (DialJsonBean) -> Data {
    override fun invoke(it: DialJsonBean): Data {
        // When data has no effect_graph, the safe call skips the copy, so the bean's effect_graph
        // is never read.
        data.effect_graph = data.effect_graph?.copy(height = it.effect_graph!!.height, shape = it.effect_graph!!.shape, width = it.effect_graph!!.width)
        data.editable = it.editable
        return data
    }
}
