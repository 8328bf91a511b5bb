/*
 * Shows a bottom dialog with a seek bar for choosing body weight in kilograms or pounds, according
 * to unitMode. initData sets unitMode and seeds the bar from weight. The change listener rounds
 * each new bar value into weight and into the shown text, and onStop reports weight together with
 * its unit. Because unitMode is assigned only in initData, the non-null assertion in onStop
 * depends on initData having been called first.
 */
package com.pelmenex.lib_common.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.pelmenex.data_link.enumtype.EnumMeasureUnit
import com.pelmenex.lib_common.R
import com.pelmenex.lib_common.databinding.LibLengthDialogBinding
import com.pelmenex.lib_common.utils.MeasureTransform
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

class UserWeightDialog(context: Context, private var weight: Float) : AbsCustomDialogV2(context) {
    private lateinit var binding: LibLengthDialogBinding
    /**
     * Stays null until initData runs. While it is null, both when blocks skip all work.
     */
    private var unitMode: EnumMeasureUnit? = null
    var weightSelectedListener: OnWeightSelectedListener? = null
    override fun getLayoutResID(): Int = R.layout.lib_length_dialog
    override fun initView() {
        binding = LibLengthDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {
        // 单位模式默认为公制
        unitMode = EnumMeasureUnit.Metric

        // 根据单位模式设置初始值和文本
        when (unitMode) {
            EnumMeasureUnit.Imperial -> {
                // Kilograms are first converted with MeasureTransform.kg2Lbs, and the figures 44,
                // 330 and 10 are passed alongside.
                binding.seekBar.setValue(MeasureTransform.kg2Lbs(weight), 44, 330, 10)
                binding.tvUnit.text = context.getString(R.string.unit_lbs)
            }
            EnumMeasureUnit.Metric -> {
                // The weight in kilograms goes in unchanged, together with 20, 150 and 5.
                binding.seekBar.setValue(weight, 20, 150, 5)
                binding.tvUnit.text = context.getString(R.string.my_module_unit_kg)
            }
            else -> {}
        }
    }

    override fun initListener() {
        binding.seekBar.setValueChangedListener { f, _ ->
            when (unitMode) {
                EnumMeasureUnit.Imperial -> {
                    binding.tvValue.text = f.roundToInt().toString()
                    // Pounds are kept as whole numbers, so 150.4 is stored as 150.0.
                    weight = f.roundToInt().toFloat()
                }
                EnumMeasureUnit.Metric -> {
                    // The BigDecimal is built from the Float's string form, so the rounding works
                    // on the printed digits and not on the binary value. With HALF_UP, 65.25
                    // becomes 65.3, and the label below repeats the same rounding.
                    weight = BigDecimal(f.toString()).setScale(1, RoundingMode.HALF_UP).toFloat()
                    binding.tvValue.text = BigDecimal(f.toString()).setScale(1, RoundingMode.HALF_UP).toFloat().toString()
                }
                else -> {}
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // If the bar was never moved, this reports the constructor's weight without rounding.
        weightSelectedListener?.onWeightSelected(weight, unitMode!!)
    }

    override fun getWindowAnimationsResId(): Int? = R.style.BottomDialogAnim
    override fun getCancelable(): Boolean = true
    override fun getCanceledOnTouchOutside(): Boolean = true
    override fun getGravity(): Int = Gravity.BOTTOM
    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getWidth(): Int = ViewGroup.MarginLayoutParams.MATCH_PARENT

    interface OnWeightSelectedListener {
        fun onWeightSelected(weight: Float, unitMode: EnumMeasureUnit)
    }
}
