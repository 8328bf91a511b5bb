/*
 * Presents body water from a ScaleBodyFat reading as an adapter element, and the visitor reaches
 * it through accept.
 */
package com.pelmenex.sport_module.ui.weight.adapter.visitor.element

import com.blankj.utilcode.util.Utils
import com.pelmenex.data_link.weight.ScaleBodyFat
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.ui.utils.BaseSportUtils
import com.pelmenex.sport_module.ui.weight.adapter.visitor.IDataVisitor

class WaterDataElement(scaleBodyFat: ScaleBodyFat)  : BaseDataElement(scaleBodyFat) {
    override fun accept(visitor: IDataVisitor) {
        visitor.visit(this)
    }

    override fun getTitle(): String = Utils.getApp().getString(R.string.sport_module_weight_water)

    override fun getDescription(): String = Utils.getApp().getString(R.string.sport_module_weight_msg_water)

    /**
     * Progress uses the water value and the inherited isMale flag, with the helper result scaled
     * by 100.
     */
    override fun getProgress(): Float {return  BaseSportUtils.getWeightWatherPercent(
        scaleBodyFat.water, isMale)* 100}

    override fun getResourceId(): Int = R.mipmap.weight_water

    /**
     * The raw water value is returned unchanged, with "%" as its unit, whatever the preferred
     * measure unit is.
     */
    override fun getValue(): Float = scaleBodyFat.water

    override fun getUnit(): String = "%"
}
