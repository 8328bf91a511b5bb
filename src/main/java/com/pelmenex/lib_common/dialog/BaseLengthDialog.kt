/*
 * Shows a bottom-sheet dialog for picking a length with a seek bar and reports the choice when the
 * dialog stops. initView must inflate the binding before initData and initListener use it.
 * initData fixes the unit and sets the seek bar range, the listener keeps mLength in step with the
 * bar, and onStop hands mLength together with the unit to lengthSelectedListener.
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

class BaseLengthDialog: AbsCustomDialogV2  {

    private var mLength: Int
    /**
     * The two-argument constructor keeps these defaults: a range of 80 to 230 in steps of 10.
     */
    private var mMax = 230
    private var mMin = 80
    private var mInterval = 10

    var lengthSelectedListener: OnLengthSelectedListener? = null

    private lateinit var binding: LibLengthDialogBinding

    constructor(context: Context, length: Int) : super(context) {
        mLength = length
    }

    constructor(context: Context, length: Int, max: Int, min: Int, interval: Int) : super(context) {
        mLength = length
        mMax = max
        mMin = min
        mInterval = interval
    }

    private var unitMode: EnumMeasureUnit? = null

    /**
     * binding is lateinit, so this must be called only after initView, otherwise an
     * UninitializedPropertyAccessException is thrown.
     */
    fun setUnitAfterShow(unitMsg :String){
        binding.tvUnit.text = unitMsg
    }

    override fun initView() {
        binding = LibLengthDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {
        unitMode = EnumMeasureUnit.Metric
        if (unitMode == EnumMeasureUnit.Imperial) {
            binding.seekBar.setValue(MeasureTransform.cm2Feet(mLength), 3, 8, 1)
            binding.tvUnit.text = context.getString(R.string.lib_common_feet)
        } else if (unitMode == EnumMeasureUnit.Metric) {
            binding.seekBar.setValue(mLength, mMin, mMax, mInterval)
            binding.tvUnit.text = context.getString(R.string.sport_module_unit_cm)
        }
    }

    override fun initListener() {
        binding.seekBar.setValueChangedListener { v: Float, d: Int ->
            mLength = v.roundToInt()
            if (unitMode == EnumMeasureUnit.Imperial) {
                val feet = v.toInt()
                // The fractional foot is turned into whole inches, so 5.5 gives feet 5, inch 6 and
                // the label 5'6".
                val inch = ((v - feet) * 12).toInt()
                binding.tvValue.text = String.format("%d'%d\"", feet, inch)
            } else if (unitMode == EnumMeasureUnit.Metric) {
                binding.tvValue.text = v.roundToInt().toString()
            }
        }
    }

    /**
     * This fires on every stop, including a cancel by tapping outside, and reports the last value
     * even if the bar was never moved. The unitMode!! call throws if initData has not run.
     */
    override fun onStop() {
        super.onStop()
        lengthSelectedListener?.onLengthSelected(
            mLength.toFloat(),
            unitMode!!
        )
    }

    override fun getWindowAnimationsResId(): Int? = R.style.BottomDialogAnim

    override fun getLayoutResID(): Int = R.layout.lib_length_dialog

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getCanceledOnTouchOutside(): Boolean = true

    override fun getCancelable(): Boolean = true

    override fun getGravity(): Int = Gravity.BOTTOM

    interface OnLengthSelectedListener {
        fun onLengthSelected(length: Float, unitMode: EnumMeasureUnit)
    }
}
