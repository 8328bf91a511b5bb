/*
 * Muscle row: shows muscle mass as a whole number in kilograms or pounds, following the user's
 * preferred unit. Progress is classified from the kilogram figure and the base element's height.
 */
package com.pelmenex.sport_module.ui.weight.adapter.visitor.element

import android.content.Context

import com.blankj.utilcode.util.Utils
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.data_link.enumtype.EnumMeasureUnit
import com.pelmenex.data_link.weight.ScaleBodyFat
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.ui.utils.BaseSportUtils
import com.pelmenex.sport_module.ui.weight.adapter.visitor.IDataVisitor

class MuscleDataElement(scaleBodyFat: ScaleBodyFat) : BaseDataElement(scaleBodyFat) {
    override fun accept(visitor: IDataVisitor) {
        visitor.visit(this)
    }

    override fun getTitle(): String {
        return Utils.getApp().getString(R.string.sport_module_weight_muscle)
    }

    override fun getResourceId(): Int {
        return R.mipmap.weight_muscle
    }

    override fun getValue(): Float {
        // The preference is read on every call, and getUnit reads it separately, so value and unit
        // agree only if the preference does not change between the two calls.
        if (GlobalUserDataFetcher.getPreferredMeasureUnit(Utils.getApp() as Context) == EnumMeasureUnit.Metric) {
            //以千克为单位
            return scaleBodyFat.muscule
        } else {
            return BaseSportUtils.getLbsFromKG(scaleBodyFat.muscule)
        }
    }

    override fun getUnit(): String {
        return if (GlobalUserDataFetcher.getPreferredMeasureUnit(Utils.getApp() as Context) == EnumMeasureUnit.Metric) {
            //以千克为单位
            Utils.getApp().getString(R.string.my_module_unit_kg)
        } else {
            Utils.getApp().getString(R.string.unit_lbs)
        }
    }

    override fun getProgress(): Float {
        // Uses the stored kilogram value whatever the display unit, with height defaulting to 170
        // unless set.
        return 100 * BaseSportUtils.getWeightMusclePercent(scaleBodyFat.muscule, height, isMale)
    }

    override fun getDescription(): String {
        return Utils.getApp().getString(R.string.sport_module_weight_msg_muscle)
    }
}
