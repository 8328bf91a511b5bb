/*
 * Shows a cancelable bottom sheet dialog that spans the full width and offers two choices plus a
 * cancel button. The first choice reports 1 and the second reports 2 to an optional listener, then
 * the dialog closes.
 */
package com.pelmenex.sport_module.ui.ecg_three.view

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup

import com.pelmenex.device_module.R
import com.pelmenex.lib_common.dialog.AbsCustomDialogV2
import com.pelmenex.sport_module.databinding.SportModuleAiSelectDialogMainBinding

class EcgThreeAiSelectDialog(context: Context) : AbsCustomDialogV2(context) {

    private var mItemClickListener: OnItemClickListener?= null
    /**
     * Assigned in initView, so initListener can only run after it.
     */
    private lateinit var binding: SportModuleAiSelectDialogMainBinding
    override fun getLayoutResID(): Int {
        return R.layout.device_module_contract_dialog_main
    }

    override fun getCancelable(): Boolean {
        return true
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initData() {
    }

    override fun initView() {
        binding = SportModuleAiSelectDialogMainBinding.inflate(layoutInflater)
        // The inflated binding root becomes the dialog's content, and the click handlers below are
        // attached to views from this binding.
        setContentView(binding.root)
    }

    override fun initListener() {
        binding.selectAiView1.setOnClickListener {
            mItemClickListener?.onItemClicked(1)
            dismiss()
        }
        binding.selectAiView2.setOnClickListener {
            mItemClickListener?.onItemClicked(2)
            dismiss()
        }
        // Cancel closes the dialog without calling the listener, and with no listener set the two
        // choices also only close it.
        binding.selectFromCancel.setOnClickListener {
            dismiss()
        }
    }

    fun setItemClickListener(listener: OnItemClickListener) {
        mItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClicked(type:Int)
    }


}
