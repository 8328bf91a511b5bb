/*
 * Shows a bottom sheet for choosing kilograms or pounds and follows the same flow as the length
 * unit picker. It writes through the same GlobalDataUpdater.setMeasureUnit with the same
 * EnumMeasureUnit values, so a choice here stores the same Metric or Imperial setting as a choice
 * there. Opening the dialog stores the constructor's unitMode. A tap on the other unit ticks it,
 * stores it and reports its label, and every tap closes the dialog.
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
import com.pelmenex.my_module.databinding.MyModuleViewWeightUnitDialogBinding

class WeightUnitDialogV2(context: Context, private var unitMode: EnumMeasureUnit) :
    AbsCustomDialogV2(context) {
    private var mItemClickListener: OnItemClickListener? = null
    private lateinit var binding: MyModuleViewWeightUnitDialogBinding

    override fun getLayoutResID(): Int = R.layout.my_module_view_weight_unit_dialog

    override fun getCancelable(): Boolean = true

    override fun getCanceledOnTouchOutside(): Boolean = true

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getWindowAnimationsResId(): Int? = R.style.BottomDialogAnim

    override fun initView() {
        binding = MyModuleViewWeightUnitDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // showTick needs binding, so it runs after inflation, and this call already saves
        // unitMode.
        showTick(unitMode)
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.tvKilogram.setOnClickListener {
            // unitMode is never reassigned, so tapping the unit that was selected at open only
            // dismisses.
            if (unitMode != EnumMeasureUnit.Metric) {
                showTick(EnumMeasureUnit.Metric)
                if (mItemClickListener != null) {
                    // Reports the localized kilogram label, not the enum.
                    mItemClickListener?.onItemClicked(context.getString(R.string.my_module_unit_kg))
                }
            }
            dismiss()
        }
        binding.tvPound.setOnClickListener {
            if (unitMode != EnumMeasureUnit.Imperial) {
                showTick(EnumMeasureUnit.Imperial)
                if (mItemClickListener != null) {
                    // Reports the localized pound label, not the enum.
                    mItemClickListener?.onItemClicked(context.getString(R.string.unit_lbs))
                }
            }
            dismiss()
        }
    }


    /**
     * Metric shows only the kilogram tick and Imperial only the pound tick. Each call stores the
     * unit it was given, not the field.
     */
    private fun showTick(unitMode: EnumMeasureUnit) {
        binding.ivKilogramTick.visibility = if (unitMode == EnumMeasureUnit.Metric) View.VISIBLE else View.GONE
        binding.ivPoundTick.visibility =
            if (unitMode == EnumMeasureUnit.Imperial) View.VISIBLE else View.GONE
        GlobalDataUpdater.setMeasureUnit(context, unitMode)
    }

    fun setItemClickListener(listener: OnItemClickListener) {
        mItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClicked(unitName: String?)
    }
}
