/*
 * Body-fat row: shows the raw body-fat figure as a percentage with one decimal, so 18.25 displays
 * as 18.3%.
 */
package com.pelmenex.sport_module.ui.weight.adapter.visitor.element

import com.blankj.utilcode.util.Utils
import com.pelmenex.data_link.weight.ScaleBodyFat
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.ui.utils.BaseSportUtils
import com.pelmenex.sport_module.ui.weight.adapter.visitor.IDataVisitor

class FatDataElement(scaleBodyFat: ScaleBodyFat) : BaseDataElement(scaleBodyFat) {
    override fun accept(visitor: IDataVisitor) {
        visitor.visit(this)
    }

    override fun getTitle(): String {
        return Utils.getApp().getString(R.string.sport_module_weight_fat)
    }

    override fun getResourceId(): Int {
        return R.mipmap.weight_fat
    }

    override fun getValue(): Float {
        return scaleBodyFat.bodyfat
    }

    override fun getUnit(): String {
        return "%"
    }

    override fun getScale(): Int {
        return 1
    }

    override fun getProgress(): Float {
        // Progress depends on the base element's age, which stays at its default of 20 unless set,
        // and on isMale. The same body-fat figure can therefore land in different state bands for
        // men and women.
        return 100 * BaseSportUtils.getWeightFatPercent(scaleBodyFat.bodyfat, age, isMale)
    }

    override fun getDescription(): String {
        return Utils.getApp().getString(R.string.sport_module_weight_msg_body_fat)
    }
}
