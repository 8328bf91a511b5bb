/*
 * BMI row: derives the value from weight and height when the measurement has none, and shows it
 * with one decimal and no unit.
 */
package com.pelmenex.sport_module.ui.weight.adapter.visitor.element

import com.blankj.utilcode.util.Utils
import com.pelmenex.data_link.weight.ScaleBodyFat
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.ui.utils.BaseSportUtils
import com.pelmenex.sport_module.ui.weight.adapter.visitor.IDataVisitor

import kotlin.math.pow

class BmiDataElement(scaleBodyFat: ScaleBodyFat) : BaseDataElement(scaleBodyFat) {
    override fun accept(visitor: IDataVisitor) {
        visitor.visit(this)
    }

    override fun getTitle(): String {
        return Utils.getApp().getString(R.string.sport_module_weight_bmi)
    }

    override fun getResourceId(): Int {
        return R.mipmap.weight_bmi
    }

    override fun getValue(): Float {
        // The result is written back into the shared measurement; for example, weight 70 and
        // height 175 give 70 / 1.75² ≈ 22.86. A zero height yields infinity or NaN, which is
        // stored as 0, so it is retried on the next call and shown as an error.
        if (scaleBodyFat.bmi == 0f) {
            val bmi = scaleBodyFat.weight / (scaleBodyFat.height / 100f).toDouble().pow(2.0).toFloat()
            scaleBodyFat.bmi = if (bmi.isInfinite() || bmi.isNaN()) {
                0f
            } else {
                bmi
            }
        }
        return scaleBodyFat.bmi
    }

    override fun getUnit(): String {
        return ""
    }

    override fun getScale(): Int {
        return 1
    }

    override fun getProgress(): Float {
        return 100 * BaseSportUtils.getBMIFatPercent(value)
    }

    override fun getDescription(): String {
        return Utils.getApp().getString(R.string.sport_module_weight_msg_bmi)
    }
}
