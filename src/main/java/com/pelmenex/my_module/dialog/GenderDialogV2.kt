/*
 * Shows a cancelable bottom sheet with a male and a female checkbox, starting from the isMale
 * passed in. binding is assigned in initView, so initView must run before initListener or any call
 * to initCheckBoxStatus. A tap updates isMale, redraws the boxes, reports to the listener and
 * closes the dialog.
 */
package com.pelmenex.my_module.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.pelmenex.lib_common.dialog.AbsCustomDialogV2
import com.pelmenex.my_module.R
import com.pelmenex.my_module.databinding.MyModuleViewGenderDialogV2Binding

class GenderDialogV2(context: Context, private var isMale: Boolean) :
    AbsCustomDialogV2(context) {
    private var mItemClickListener: OnItemClickListener? = null
    private lateinit var binding: MyModuleViewGenderDialogV2Binding

    override fun getLayoutResID(): Int = R.layout.my_module_view_gender_dialog_v2

    override fun getWindowAnimationsResId(): Int? = R.style.BottomDialogAnim

    override fun getCancelable(): Boolean = true

    override fun getCanceledOnTouchOutside(): Boolean = true

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun initView() {
        binding = MyModuleViewGenderDialogV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        initCheckBoxStatus()
    }

    // makes sure status of both checkboxes are exclusive of each other
    private fun initCheckBoxStatus() {
        binding.layoutGender.cbMale.isChecked = isMale
        binding.layoutGender.cbFemale.isChecked = !isMale
    }

    override fun initData() {

    }

    override fun initListener() {
        // Both handlers run the same steps, so a tap on the box that is already checked still
        // reports and dismisses. The boxes are redrawn from isMale so that exactly one stays
        // checked.
        binding.layoutGender.cbMale.setOnClickListener {
            isMale = true
            initCheckBoxStatus()
            mItemClickListener?.onItemClicked(isMale)
            dismiss()
        }
        binding.layoutGender.cbFemale.setOnClickListener {
            isMale = false
            initCheckBoxStatus()
            mItemClickListener?.onItemClicked(isMale)
            dismiss()
        }
    }

    /**
     * Only one listener is kept, and a later call replaces it. If none is set by the time of a
     * tap, the choice is applied to the boxes but never reported.
     */
    fun setItemClickListener(listener: OnItemClickListener) {
        mItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClicked(isMale: Boolean)
    }
}
