/*
 * Presents the visceral fat figure of a ScaleBodyFat reading as an adapter element, and accept
 * dispatches it to the visitor's matching visit overload.
 */
package com.pelmenex.sport_module.ui.weight.adapter.visitor.element

import com.blankj.utilcode.util.Utils
import com.pelmenex.data_link.weight.ScaleBodyFat
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.ui.utils.BaseSportUtils
import com.pelmenex.sport_module.ui.weight.adapter.visitor.IDataVisitor

class VisceralDataElement(scaleBodyFat: ScaleBodyFat)  : BaseDataElement(scaleBodyFat) {
    override fun accept(visitor: IDataVisitor) {
        visitor.visit(this)
    }

    override fun getTitle(): String = Utils.getApp().getString(R.string.sport_module_weight_visceral_fat)

    override fun getDescription(): String = Utils.getApp().getString(R.string.sport_module_weight_msg_v_fat)

    /**
     * Unlike the skeleton and water elements, progress depends only on the visceral fat value and
     * not on isMale. The helper result is scaled by 100.
     */
    override fun getProgress(): Float {return BaseSportUtils.getWeightVisceral_fatPercent(
        scaleBodyFat.visceral_fat)* 100}

    override fun getResourceId(): Int = R.mipmap.weight_visceral

    override fun getValue(): Float = scaleBodyFat.visceral_fat

    /**
     * The value carries no unit string.
     */
    override fun getUnit(): String = ""
}
