/*
 * Metabolism row: shows the measurement's calorie figure with the base scale of 0 and a localized
 * unit.
 */
package com.pelmenex.sport_module.ui.weight.adapter.visitor.element

import com.blankj.utilcode.util.Utils
import com.pelmenex.data_link.weight.ScaleBodyFat
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.ui.utils.BaseSportUtils
import com.pelmenex.sport_module.ui.weight.adapter.visitor.IDataVisitor

class MetabolismDataElement(scaleBodyFat: ScaleBodyFat) : BaseDataElement(scaleBodyFat) {
    override fun accept(visitor: IDataVisitor) {
        visitor.visit(this)
    }

    override fun getTitle(): String {
        return Utils.getApp().getString(R.string.sport_module_weight_metabolism)
    }

    override fun getResourceId(): Int {
        return R.mipmap.weight_metabolism
    }

    override fun getValue(): Float {
        // With scale 0 the value is rounded twice: 1523.46 becomes 1523.5 in showValue and then
        // prints as 1524, not 1523.
        return scaleBodyFat.calorie
    }

    override fun getUnit(): String {
        return Utils.getApp().getString(R.string.sport_module_calorie_unit_km)
    }

    override fun getProgress(): Float {
        // Argument order here is calorie, isMale, age, unlike the fat helper's value, age, isMale.
        return 100 * BaseSportUtils.getWeightMetabolismPercent(scaleBodyFat.calorie, isMale, age)
    }

    override fun getDescription(): String {
        return Utils.getApp().getString(R.string.sport_module_weight_msg_metabolic)
    }
}
