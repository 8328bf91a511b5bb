/*
 * Shared base for the weight rows. It holds the measurement, the dialog bitmap and the age, height
 * and sex inputs, and it turns each subclass's 0–100 progress into a state label and a
 * progress-bar drawable.
 */
package com.pelmenex.sport_module.ui.weight.adapter.visitor.element

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.blankj.utilcode.util.Utils
import com.pelmenex.data_link.weight.ScaleBodyFat
import com.pelmenex.sport_module.R

abstract class BaseDataElement(var scaleBodyFat: ScaleBodyFat) : IDataElement {

    var bitmap: Bitmap? = null

    override fun getState(): String {
        // Progress is read once, because subclasses recompute it on every access. Branches are
        // tried in order, so exactly 0 reports an error, 33 counts as low and 66 as normal.
        // Negative values and values above 100 also fall to the error text.
        val progress = progress
        return when {
            progress == 0f -> {
                Utils.getApp().getString(R.string.apg_analysis_error)
            }
            progress in 0f..33f -> {
                Utils.getApp().getString(R.string.weight_low)
            }
            progress in 33f..66f -> {
                Utils.getApp().getString(R.string.weight_normal)
            }
            progress in 66f..100f -> {
                Utils.getApp().getString(R.string.weight_high)
            }
            else -> {
                Utils.getApp().getString(R.string.apg_analysis_error)
            }
        }
    }

    override fun getProgressBarDrawable(): Drawable {
        val progress = progress
        return when {
            // Unlike getState, there is no zero case here, so 0 draws the low bar and out-of-range
            // values draw the high one.
            progress in 0f..33f -> {
                Utils.getApp().getDrawable(R.drawable.sport_module_progress_bar_drawable_low)!!
            }
            progress in 33f..66f -> {
                Utils.getApp().getDrawable(R.drawable.sport_module_progress_bar_drawable_nomal)!!
            }
            progress in 66f..100f -> {
                Utils.getApp().getDrawable(R.drawable.sport_module_progress_bar_drawable_high)!!
            }
            else -> {
                Utils.getApp().getDrawable(R.drawable.sport_module_progress_bar_drawable_high)!!
            }
        }
    }

    override fun getScale(): Int {
        return 0
    }

    var age: Int = 20

    var height: Float = 170f

    /**
     * Captured from the constructor's measurement only; later assignments to scaleBodyFat leave it
     * unchanged.
     */
    var isMale: Boolean = scaleBodyFat.isMan

}
