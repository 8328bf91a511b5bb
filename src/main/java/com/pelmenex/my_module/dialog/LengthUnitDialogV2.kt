/*
 * Shows a bottom sheet for choosing centimetres or feet. It ticks the current unit, stores it
 * through GlobalDataUpdater and reports the chosen unit's label. showTick both draws the ticks and
 * stores the unit, so opening the dialog already writes the constructor's unitMode back. A tap on
 * the other unit ticks it, stores it and notifies the listener, and every tap closes the dialog.
 */
package com.pelmenex.my_module.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.pelmenex.data_link.data.GlobalDataUpdater
import com.pelmenex.data_link.enumtype.EnumMeasureUnit
import com.pelmenex.lib_common.dialog.AbsCustomDialogV2
import com.pelmenex.my_module.R
import com.pelmenex.my_module.databinding.MyModuleViewLengthUnitDialogBinding

class LengthUnitDialogV2(context: Context, private var unitMode: EnumMeasureUnit) :
    AbsCustomDialogV2(context) {
    private var mItemClickListener: OnItemClickListener? = null
    private lateinit var binding: MyModuleViewLengthUnitDialogBinding

    override fun getLayoutResID(): Int = R.layout.my_module_view_length_unit_dialog

    override fun getCancelable(): Boolean = true

    override fun getCanceledOnTouchOutside(): Boolean = true

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getWindowAnimationsResId(): Int? = R.style.BottomDialogAnim

    override fun initView() {
        binding = MyModuleViewLengthUnitDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // binding has to exist before showTick runs, which is why this follows setContentView.
        // Because showTick also stores the unit, it is saved even if the user taps nothing.
        showTick(unitMode)
    }

    override fun initData() {

    }

    override fun initListener() {
        binding.tvCentimeter.setOnClickListener {
            // The field is never reassigned, so the check is against the unit given at
            // construction. Tapping the unit that is already selected just dismisses, without
            // notifying or storing again.
            if (unitMode != EnumMeasureUnit.Metric) {
                showTick(EnumMeasureUnit.Metric)
                if (mItemClickListener != null) {
                    // The listener gets the localized label string rather than the enum.
                    mItemClickListener!!.onItemClicked(context.getString(R.string.sport_module_unit_cm))
                }
            }
            dismiss()
        }
        binding.tvFoot.setOnClickListener {
            if (unitMode != EnumMeasureUnit.Imperial) {
                showTick(EnumMeasureUnit.Imperial)
                if (mItemClickListener != null) {
                    mItemClickListener!!.onItemClicked(context.getString(R.string.lib_common_feet))
                }
            }
            dismiss()
        }
    }

    /**
     * The parameter shadows the field, so the field keeps its constructor value. Metric and
     * Imperial each show only their own tick, and any other value hides both ticks but is still
     * stored.
     */
    private fun showTick(unitMode: EnumMeasureUnit) {
        binding.ivCentimeterTick.visibility = if (unitMode == EnumMeasureUnit.Metric) View.VISIBLE else View.GONE
        binding.ivFootTick.visibility = if (unitMode == EnumMeasureUnit.Imperial) View.VISIBLE else View.GONE
        GlobalDataUpdater.setMeasureUnit(context, unitMode)
    }

    fun setItemClickListener(listener: OnItemClickListener) {
        mItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClicked(unitName: String?)
    }

}
