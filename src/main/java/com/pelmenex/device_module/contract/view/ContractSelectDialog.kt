/*
 * Shows a bottom, full-width dialog with two choices; it can be cancelled by the back key or an
 * outside tap. contractFromOS reports 1 and contractFromNew reports 2 to the listener, and each
 * then closes the dialog. Cancel only closes it, with no callback. initListener uses the lateinit
 * binding, which is set only in initView, so initView must run first.
 */
package com.pelmenex.device_module.contract.view

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams
import com.pelmenex.device_module.R
import com.pelmenex.device_module.databinding.DeviceModuleContractDialogMainBinding
import com.pelmenex.lib_common.dialog.AbsCustomDialogV2

class ContractSelectDialog(context: Context) :
    AbsCustomDialogV2(context) {

    interface OnItemClickListener {
        fun onItemClicked(type: Int)
    }

    private lateinit var binding: DeviceModuleContractDialogMainBinding

    private var mItemClickListener: OnItemClickListener? = null

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getCanceledOnTouchOutside(): Boolean = true

    override fun getCancelable(): Boolean = true

    override fun getWidth(): Int  = LayoutParams.MATCH_PARENT

    override fun getLayoutResID(): Int = R.layout.device_module_contract_dialog_main

    override fun initView() {
        // The content comes from the view binding, which inflates the same layout that
        // getLayoutResID names.
        binding = DeviceModuleContractDialogMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initListener() {
        binding.contractFromOS.setOnClickListener {
            // The listener runs before dismiss; if none is set, the tap only closes the dialog.
            mItemClickListener?.onItemClicked(1)
            dismiss()
        }
        binding.contractFromNew.setOnClickListener {
            mItemClickListener?.onItemClicked(2)
            dismiss()
        }
        binding.contractFromCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun initData() {

    }

    fun setItemClickListener(listener: OnItemClickListener) {
        this.mItemClickListener = listener
    }
}
