/*
 * Shows a bottom dialog where the user picks male or female. The constructor's isMale sets the
 * starting check boxes. A click on either box updates isMale, re-syncs both boxes, passes the
 * choice to the optional listener and dismisses the dialog. binding is lateinit, so initView has
 * to inflate it before initCheckBoxStatus or initListener touch it.
 */
package com.pelmenex.lib_common.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import com.pelmenex.lib_common.R
import com.pelmenex.lib_common.databinding.LibGenderDialogBinding

class UserGenderDialog(context: Context,private var isMale:Boolean) : AbsCustomDialogV2(context) {
    private var mItemClickListener: OnItemClickListener? = null

    private lateinit var binding: LibGenderDialogBinding
    override fun getLayoutResID(): Int {
        return R.layout.lib_gender_dialog
    }

    override fun initView() {
        binding= LibGenderDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initCheckBoxStatus()
    }

    /**
     * Sets the two boxes as opposites from isMale, so exactly one is checked and clicking an
     * already-checked box leaves it checked.
     */
    private fun initCheckBoxStatus() {
        binding.layoutGender.run {
            cbMale.isChecked = this@UserGenderDialog.isMale
            cbFemale.isChecked = !this@UserGenderDialog.isMale
        }
    }

    override fun initData() {

    }

    override fun initListener() {
        // Each handler re-syncs the boxes and reports the choice before dismissing; with no
        // listener set, the click only closes the dialog.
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

    override fun getWindowAnimationsResId(): Int?  = R.style.BottomDialogAnim
    override fun getCancelable(): Boolean = true
    override fun getCanceledOnTouchOutside(): Boolean = true
    override fun getGravity(): Int = Gravity.BOTTOM
    override fun getHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT
    override fun getWidth(): Int  = WindowManager.LayoutParams.MATCH_PARENT


    /**
     * Replaces any earlier listener, so only the last one set gets the choice.
     */
    fun setItemClickListener(listener:OnItemClickListener){
        this.mItemClickListener = listener
    }

    interface OnItemClickListener{
        fun onItemClicked(isMale:Boolean)
    }
}
