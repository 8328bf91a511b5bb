/*
 * Feeds weight-scale body-composition rows to a RecyclerView list, where each row is a
 * BaseDataElement subclass bound through a fresh DataVisitorImpl. The constructor appends seven
 * rows to the caller's list. setDataShowDynamicView later replaces them with BMI, fat and an
 * optional muscle row. The two setters push one measurement or one blurred bitmap into every row
 * currently in the list. The same row objects are reused, so their fields carry over until
 * overwritten.
 */
package com.pelmenex.sport_module.ui.weight.adapter

import android.content.Context
import android.graphics.Bitmap

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.data_link.weight.ScaleBodyFat
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.ui.weight.adapter.visitor.DataVisitorImpl
import com.pelmenex.sport_module.ui.weight.adapter.visitor.element.BaseDataElement
import com.pelmenex.sport_module.ui.weight.adapter.visitor.element.BmiDataElement
import com.pelmenex.sport_module.ui.weight.adapter.visitor.element.FatDataElement
import com.pelmenex.sport_module.ui.weight.adapter.visitor.element.MetabolismDataElement
import com.pelmenex.sport_module.ui.weight.adapter.visitor.element.MuscleDataElement
import com.pelmenex.sport_module.ui.weight.adapter.visitor.element.SkeletonDataElement
import com.pelmenex.sport_module.ui.weight.adapter.visitor.element.VisceralDataElement
import com.pelmenex.sport_module.ui.weight.adapter.visitor.element.WaterDataElement

class WeightDataAdapter(private val context: Context, data: MutableList<BaseDataElement>) :
    BaseQuickAdapter<BaseDataElement, BaseViewHolder>(R.layout.sport_module_item_weight_data, data) {

    /**
     * Each row starts with its own empty ScaleBodyFat, and the same seven instances are re-added
     * later, so any state set on them survives list rebuilds.
     */
    private val bmiDataItem: BaseDataElement = BmiDataElement(ScaleBodyFat())
    private val fatDataItem: BaseDataElement = FatDataElement(ScaleBodyFat())
    private val muscleDataItem: BaseDataElement = MuscleDataElement(ScaleBodyFat())
    private val waterDataItem: BaseDataElement = WaterDataElement(ScaleBodyFat())
    private val skeletonDataItem: BaseDataElement = SkeletonDataElement(ScaleBodyFat())
    private val visceralDataItem: BaseDataElement = VisceralDataElement(ScaleBodyFat())
    private val metabolismDataItem: BaseDataElement = MetabolismDataElement(ScaleBodyFat())

    init {
        // Rows are appended to the list passed in, after any rows it already holds, so a non-empty
        // list ends up with more than seven rows.
        data.add(bmiDataItem)
        data.add(fatDataItem)
        data.add(muscleDataItem)
        data.add(waterDataItem)
        data.add(skeletonDataItem)
        data.add(visceralDataItem)
        data.add(metabolismDataItem)
    }

    override fun convert(helper: BaseViewHolder?, item: BaseDataElement) {
        // A new visitor per bind ties this view holder to this one row; accept then calls the
        // visitor's visit with the element.
        val dataVisitor = DataVisitorImpl(context, helper)
        item.accept(dataVisitor)
    }

    fun setScaleBodyFat(scaleBodyFat: ScaleBodyFat) {
        // Only rows already in the list are updated, and the adapter is not notified, so the
        // caller must refresh the list for the new values to appear.
        data.forEach {
            it.scaleBodyFat = scaleBodyFat
        }
    }

    fun setDataShowDynamicView(scaleBodyFat: ScaleBodyFat) {
        data.clear()
        bmiDataItem.scaleBodyFat = scaleBodyFat
        fatDataItem.scaleBodyFat = scaleBodyFat
        // isMale is copied only once, from the constructor's ScaleBodyFat, so it has to be
        // refreshed here alongside the new measurement.
        fatDataItem.isMale = scaleBodyFat.isMan
        data.add(bmiDataItem)
        data.add(fatDataItem)
        // Only show muscle when the measurement has a muscle value
        if (scaleBodyFat.muscule > 0) {
            muscleDataItem.scaleBodyFat = scaleBodyFat
            muscleDataItem.isMale = scaleBodyFat.isMan
            data.add(muscleDataItem)
        }
    }

    fun setBlurBitmap(bitmap: Bitmap) {
        // Without a bitmap, the title tap in DataVisitorImpl.showDescription opens nothing, so
        // this must run before descriptions can be shown.
        data.forEach {
            it.bitmap = bitmap
        }
    }
}
