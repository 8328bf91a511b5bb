/*
 * Shows a bottom sheet with a seek bar for picking a length in the user's preferred unit, and
 * reports the last value when the dialog stops. initView creates binding. initData reads the unit,
 * converts length if needed and seeds the seek bar. The seek bar's change listener keeps length
 * and the value label in step. onStop hands length and unitMode to the listener, so both must be
 * set by then.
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
import kotlin.math.roundToInt

/**
 * length comes in centimetres. Once the unit is read, it holds the value in the displayed
 * unit: feet for Imperial, cm for Metric.
 */
class LengthDialogV2(context: Context, private var length: Float) :
    AbsCustomDialogV2(context) {
    var lengthSelectedListener: OnLengthSelectedListener? = null
    /**
     * initData must assign this before onStop runs, because onStop force-unwraps it.
     */
    private var unitMode: EnumMeasureUnit? = null
    private lateinit var binding: MyModuleViewLengthDialogV2Binding

    override fun getLayoutResID(): Int = R.layout.my_module_view_length_dialog_v2

    override fun getCancelable(): Boolean = true

    override fun getCanceledOnTouchOutside(): Boolean = true

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getWindowAnimationsResId(): Int? = R.style.BottomDialogAnim

    override fun initView() {
        binding = MyModuleViewLengthDialogV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {
        unitMode = GlobalUserDataFetcher.getPreferredMeasureUnit(context)
        if (unitMode == EnumMeasureUnit.Imperial) {
            // length is converted before it is handed to the seek bar, so the bar, the label and
            // the value reported by onStop all work in feet.
            length = MeasureTransform.cm2Feet(length)
            binding.seekBar.setValue(length, 3, 8, 1)
            binding.tvUnit.text = context.getString(R.string.lib_common_feet)
        } else if (unitMode == EnumMeasureUnit.Metric) {
            // In Metric, length is passed in centimetres unchanged.
            binding.seekBar.setValue(length, 90, 270, 10)
            binding.tvUnit.text = context.getString(R.string.sport_module_unit_cm)
        }
    }

    override fun initListener() {
        binding.seekBar.setValueChangedListener { value, _ ->
            this.length = value
            if (unitMode == EnumMeasureUnit.Imperial) {
                // For example, 5.75 splits into 5 feet and 9 inches, shown as 5'9". Truncation
                // means 5.99 shows as 5'11" and never as 5'12".
                val foot = value.toInt()
                val inch = (12 * (value - foot)).toInt()
                binding.tvValue.text = String.format("%d'%d\"", foot, inch)
            } else if (unitMode == EnumMeasureUnit.Metric) {
                // Rounding is only for the label, so length keeps the fractional value.
                binding.tvValue.text = value.roundToInt().toString()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Fires on every stop, whether the dialog was dismissed or cancelled. It reports whatever
        // the seek bar last set, in feet or centimetres according to unitMode.
        lengthSelectedListener?.onLengthSelected(length, unitMode!!)
    }

    interface OnLengthSelectedListener {
        fun onLengthSelected(length: Float, unitMode: EnumMeasureUnit)
    }

}
