/*
 * Shows a bottom-sheet dialog with a seek bar for choosing a step goal, and mirrors the chosen
 * number in a text view while the bar moves. initData and initListener both read the binding that
 * initView assigns, so initView must run before them. goalStep holds the live choice, and onStop
 * hands it to the listener whenever the dialog stops, whether it was confirmed or cancelled.
 */
package com.pelmenex.lib_common.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.pelmenex.lib_common.R
import com.pelmenex.lib_common.databinding.LibLengthDialogBinding

class UserGoalStepDialog(context: Context, private var goalStep: Int) : AbsCustomDialogV2(context) {
    private lateinit var binding: LibLengthDialogBinding
    var lengthSelectedListener: OnLengthSelectedListener? = null

    override fun getLayoutResID(): Int {
        return R.layout.lib_length_dialog
    }

    override fun initView() {
        binding = LibLengthDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Spacing handed to the seek bar. A tenth of it, 50, is the grain that mode 1 snaps to.
     */
    private val intervalStep = 500

    override fun initData() {
        binding.seekBar.setValue(
            goalStep,
            3000,
            30000,
            intervalStep
        )
        binding.tvUnit.text = context.getString(R.string.sport_module_unit_step)
    }

    override fun initListener() {
        binding.seekBar.setValueChangedListener { f, mode ->
            val complete = f.toInt()
            // In mode 1, snap the value to the nearest tenth of the interval
            goalStep = if (mode == 1 && complete % (intervalStep / 10) != 0) {
                val scaleCount = intervalStep / 10
                val lowerValue = complete / scaleCount * scaleCount
                if (complete - lowerValue > scaleCount / 2) {
                    lowerValue + scaleCount
                } else {
                    lowerValue
                }
            } else {
                complete
            }
            binding.tvValue.text = goalStep.toString()
        }
    }

    override fun onStop() {
        super.onStop()
        // If the bar was never moved, this sends the goalStep the dialog was constructed with.
        lengthSelectedListener?.onLengthSelected(goalStep)
    }

    override fun getWindowAnimationsResId(): Int? = R.style.BottomDialogAnim
    override fun getCancelable(): Boolean = true
    override fun getCanceledOnTouchOutside(): Boolean = true
    override fun getGravity(): Int = Gravity.BOTTOM
    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getWidth(): Int = ViewGroup.MarginLayoutParams.MATCH_PARENT

    interface OnLengthSelectedListener {
        fun onLengthSelected(length: Int)
    }
}
