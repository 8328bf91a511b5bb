/*
 * Writes one BaseDataElement into a list row's views: icon and title, state text, formatted value
 * and progress bar. A tap on the title opens a blurred-background dialog with the element's
 * description. Every view lookup goes through the nullable holder, so a null holder turns each
 * step into a no-op.
 */
package com.pelmenex.sport_module.ui.weight.adapter.visitor

import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.lib_common.utils.CustomBlurBgDialog
import com.pelmenex.lib_common.utils.CustomBlurBgDialogFactory
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.ui.weight.adapter.visitor.element.BaseDataElement

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.math.roundToInt

class DataVisitorImpl(private val context: Context, private val helper: BaseViewHolder?) : BaseDataVisitor(context, helper) {
    /**
     * Built on the first title tap and reused afterward, so later taps show the same title and
     * description even if the element changed.
     */
    private var mWeightMsgDialog: CustomBlurBgDialog? = null
    override fun showIcon(element: BaseDataElement) {
        helper?.getView<TextView>(R.id.tv_title)?.setCompoundDrawablesWithIntrinsicBounds(element.resourceId, 0, 0, 0)
    }

    override fun showTitle(element: BaseDataElement) {
        helper?.getView<TextView>(R.id.tv_title)?.text = element.title
    }

    override fun showState(element: BaseDataElement) {
        helper?.getView<TextView>(R.id.tv_state)?.text = element.state
    }

    override fun showValue(element: BaseDataElement) {
        val textView = helper?.getView<TextView>(R.id.tv_value)
        val value = element.value
        // Rounding goes through the decimal string, so 23.45f becomes 23.5 under HALF_UP rather
        // than picking up binary float artifacts. The value must be finite, because BigDecimal
        // rejects the NaN and Infinity strings.
        val bigDecimal = BigDecimal(value.toString()).setScale(1, RoundingMode.HALF_UP)
        val newValue = bigDecimal.toFloat()
        val scale = element.scale
        val unit = element.unit
        // Any value below 0.05 rounds to zero and shows the analysis-error text instead of a
        // number.
        if (newValue == 0.toFloat()) {
            textView?.text = context.getString(R.string.apg_analysis_error)
        } else {
            // Scale picks the number of decimals, so BMI 22.86 with scale 1 shows as 22.9, while a
            // scale-0 row prints a whole number followed by its unit.
            textView?.text = String.format("%." + scale + "f%s", newValue, unit)
        }
    }

    override fun showProgress(element: BaseDataElement) {
        val progressBar = helper?.getView<ProgressBar>(R.id.pb_progress)
        progressBar?.progressDrawable = element.progressBarDrawable
        progressBar?.progress = element.progress.roundToInt()
    }

    override fun showDescription(element: BaseDataElement) {
        helper?.getView<TextView>(R.id.tv_title)?.setOnClickListener {
            val bitmap = element.bitmap
            if (bitmap != null) {
                if (mWeightMsgDialog == null) {
                    mWeightMsgDialog = CustomBlurBgDialogFactory.instance.createSingleButtonDialog(
                        context, bitmap,
                        element.title, element.description,
                        context.getString(R.string.device_module_app_background_ok_1), null
                    )
                }
                mWeightMsgDialog?.show()
            }
        }
    }
}
