/*
 * Presents bone data from a ScaleBodyFat reading as one element of the visitor-based weight
 * adapter. The accept method hands this instance to the visitor's matching visit overload, and the
 * getters supply the title, description, icon, progress, value and unit. Progress comes from bone
 * weight relative to total weight together with the inherited isMale flag. Value and unit both
 * follow the preferred measure unit, which is read again on every call.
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

class SkeletonDataElement(scaleBodyFat: ScaleBodyFat)  : BaseDataElement(scaleBodyFat) {
    override fun accept(visitor: IDataVisitor) {
        visitor.visit(this)
    }

    override fun getTitle(): String = Utils.getApp().getString(R.string.sport_module_weight_skeletonl)

    override fun getDescription(): String = Utils.getApp().getString(R.string.sport_module_weight_msg_bone)

    /**
     * Scales the helper's result by 100, so a helper value of 0.04 becomes 4.
     */
    override fun getProgress(): Float {
        return BaseSportUtils.getWeightBonePercent(
            scaleBodyFat.bone_weight,
            scaleBodyFat.weight,
            isMale
        )* 100}

    override fun getResourceId(): Int = R.mipmap.weight_skeletonl

    /**
     * Only Metric keeps kilograms. Any other preferred unit converts the bone weight to pounds,
     * which matches the unit that getUnit picks below.
     */
    override fun getValue(): Float = if (GlobalUserDataFetcher.getPreferredMeasureUnit(Utils.getApp() as Context?) === EnumMeasureUnit.Metric) {
        scaleBodyFat.bone_weight
    } else {
        BaseSportUtils.getLbsFromKG(scaleBodyFat.bone_weight)
    }

    override fun getUnit(): String = if (GlobalUserDataFetcher.getPreferredMeasureUnit(Utils.getApp() as Context?) === EnumMeasureUnit.Metric) {
        Utils.getApp().getString(R.string.my_module_unit_kg)
    } else {
        Utils.getApp().getString(R.string.unit_lbs)
    }
}
