/*
 * Shows a bottom dialog with a seek bar for picking a body length in centimetres or in feet,
 * depending on unitMode. initData fixes unitMode and seeds the bar. The change listener then keeps
 * length and the shown text in step with the bar, and onStop reports the final length together
 * with its unit. unitMode is assigned only in initData, so the non-null assertion in onStop
 * depends on initData having run first.
 */
package com.pelmenex.lib_common.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.pelmenex.data_link.enumtype.EnumMeasureUnit
import com.pelmenex.lib_common.R
import com.pelmenex.lib_common.databinding.LibLengthDialogBinding
import com.pelmenex.lib_common.utils.MeasureTransform
import kotlin.math.roundToInt

class UserLengthDialog(context: Context, private var length: Int) : AbsCustomDialogV2(context) {
    private lateinit var binding: LibLengthDialogBinding
    var lengthSelectedListener: OnLengthSelectedListener? = null
    /**
     * Stays null until initData runs. While it is null, both when blocks do nothing.
     */
    private var unitMode: EnumMeasureUnit? = null
    override fun getLayoutResID(): Int {
        return R.layout.lib_length_dialog
    }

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
                // The stored centimetre value goes through MeasureTransform.cm2Feet before it
                // seeds the bar, and the figures 3, 8 and 1 are passed alongside it.
                binding.seekBar.setValue(MeasureTransform.cm2Feet(length.toFloat()), 3, 8, 1)
                binding.tvUnit.text = context.getString(R.string.lib_common_feet)
            }
            EnumMeasureUnit.Metric -> {
                // Centimetres are passed in directly, together with 90, 270 and 10.
                binding.seekBar.setValue(length, 90, 270, 10)
                binding.tvUnit.text = context.getString(R.string.sport_module_unit_cm)
            }
            else -> {}
        }
    }

    override fun initListener() {
        binding.seekBar.setValueChangedListener { f, _ ->
            val complete = f.roundToInt()
            length = complete
            when (unitMode) {
                EnumMeasureUnit.Imperial -> {
                    // Splits fractional feet into feet and whole inches, truncating both. For
                    // example, 5.55 gives 5 feet and 0.55 × 12 = 6.6, which truncates to 6 inches
                    // and shows as 5'6".
                    val feet = f.toInt()
                    val inch = ((f - feet) * 12).toInt()
                    binding.tvValue.text = String.format("%d'%d\"", feet, inch)
                }
                EnumMeasureUnit.Metric -> {
                    binding.tvValue.text = complete.toString()
                }
                else -> {}
            }
        }
    }

    override fun onStop() {
        super.onStop()
        //尺寸选择完成
        lengthSelectedListener?.onLengthSelected(length.toFloat(), unitMode!!)
    }

    override fun getWindowAnimationsResId(): Int? = R.style.BottomDialogAnim
    override fun getCancelable(): Boolean = true
    override fun getCanceledOnTouchOutside(): Boolean = true
    override fun getGravity(): Int = Gravity.BOTTOM
    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getWidth(): Int = ViewGroup.MarginLayoutParams.MATCH_PARENT

    interface OnLengthSelectedListener {
        fun onLengthSelected(length: Float, unitMode: EnumMeasureUnit)
    }
}
