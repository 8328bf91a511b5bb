/*
 * Bottom-anchored dialog where the user picks a body weight on a slider in the preferred unit, and
 * the final value is reported when the dialog stops. initData reads the preferred unit, converts
 * the incoming kilogram weight to pounds for Imperial, and seeds the slider. The slider listener
 * then overwrites weight with each rounded position, and onStop passes weight and unitMode to
 * weightSelectedListener. Both later steps branch on unitMode, so initData must run first.
 */
package com.pelmenex.my_module.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.data_link.enumtype.EnumMeasureUnit
import com.pelmenex.lib_common.dialog.AbsCustomDialogV2
import com.pelmenex.lib_common.utils.MeasureTransform
import com.pelmenex.my_module.R
import com.pelmenex.my_module.databinding.MyModuleViewLengthDialogV2Binding
import java.math.RoundingMode
import kotlin.math.roundToInt

class WeightDialogV2(context: Context, private var weight: Float) : AbsCustomDialogV2(context) {
    private lateinit var binding: MyModuleViewLengthDialogV2Binding
    /**
     * Stays null until initData runs; only Imperial and Metric get a slider setup or value updates
     * in the listener.
     */
    private var unitMode: EnumMeasureUnit?= null
    var weightSelectedListener: OnWeightSelectedListener? = null

    override fun getLayoutResID(): Int = R.layout.my_module_view_weight_dialog_v2

    override fun initView() {
        binding = MyModuleViewLengthDialogV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {
        unitMode = GlobalUserDataFetcher.getPreferredMeasureUnit(context)
        if (unitMode == EnumMeasureUnit.Imperial) {
            // 磅
            binding.seekBar.setValue(MeasureTransform.kg2Lbs(weight), 55, 330, 10)
            // From here on weight holds pounds rather than kilograms, so the value reported in
            // onStop is in the unit passed beside it.
            weight = MeasureTransform.kg2Lbs(weight).toFloat()
            binding.tvUnit.text = context.getString(R.string.unit_lbs)
        } else if (unitMode == EnumMeasureUnit.Metric) {
            // KG
            binding.seekBar.setValue(weight, 25, 250, 5)
            binding.tvUnit.text = context.getString(R.string.my_module_unit_kg)
        }
    }

    override fun initListener() {
        binding.seekBar.setValueChangedListener { progress, _ ->
            if (unitMode == EnumMeasureUnit.Imperial) {
                // 磅
                binding.tvValue.text = progress.roundToInt().toString()
                // Pounds are kept as whole numbers: a slider position of 154.6 becomes 155.
                weight = progress.roundToInt().toFloat()
            } else if (unitMode == EnumMeasureUnit.Metric) {
                // Kilograms keep one decimal, rounded half up via a BigDecimal built from the
                // float's decimal string, so 72.45 becomes 72.5 rather than being skewed by the
                // float's binary expansion.
                weight = progress.toString().toBigDecimal().setScale(1, RoundingMode.HALF_UP).toFloat()
                binding.tvValue.text = weight.toString()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Reports on stop instead of on a confirm action, so the listener gets the slider's last
        // value, or the converted starting value if the slider never moved.
        weightSelectedListener?.onWeightSelected(weight, unitMode!!)
    }

    override fun getCancelable(): Boolean = true

    override fun getCanceledOnTouchOutside(): Boolean = true

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWindowAnimationsResId(): Int? = R.style.BottomDialogAnim

    interface OnWeightSelectedListener {
        fun onWeightSelected(weight: Float, unitMode: EnumMeasureUnit)
    }
}
