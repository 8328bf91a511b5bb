/*
 * Shows a bottom sheet, full width with wrap-content height, that offers contact choices: opening
 * an in-app web page, dialing a fixed number, cancelling, or an activation row. initView must run
 * before initListener and setActivationViewShow, because both read the lateinit binding that
 * initView inflates. Only the activation row reports back to the caller, passing 2 to the callback
 * stored by setMyClickListener; each of the four rows dismisses the sheet.
 */
package com.pelmenex.my_module.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.pelmenex.lib_common.dialog.AbsCustomDialogV2
import com.pelmenex.my_module.R
import com.pelmenex.my_module.databinding.MyModuleOrgerServiceDialogBinding
import com.pelmenex.my_module.feedback.FbWebViewActivity

class OrderServiceDialog(context: Context) : AbsCustomDialogV2(context) {

    private lateinit var binding: MyModuleOrgerServiceDialogBinding
    private var mItemClickListener: OnItemClickListener? = null

    private var openSelect: ((Int) -> Unit)? = null

    override fun getLayoutResID(): Int {
        return R.layout.my_module_orger_service_dialog
    }

    override fun initView() {
        // The binding's root becomes the dialog content, and every click handler and
        // setActivationViewShow reach their views through this binding.
        binding = MyModuleOrgerServiceDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }


    override fun initListener() {
        //联系在线客服
        binding.serviceOnlineLayout.setOnClickListener {
            context.startActivity(
                Intent(
                    context,
                    FbWebViewActivity::class.java
                )
            )
            dismiss()
        }

        //联系客服电话
        binding.serviceCallLayout.setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call
            // itself, so no call permission is needed.
            val intent =
                Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100100"))
            context.startActivity(intent)
            dismiss()
        }

        //取消
        binding.orderCancelView.setOnClickListener {
            dismiss()
        }

        binding.serviceActivationLayout.setOnClickListener {
            // The sheet is dismissed before the callback runs, and if setMyClickListener was never
            // called, the dismiss is the only effect.
            dismiss()
            openSelect?.invoke(2)
        }
    }

    override fun initData() {

    }

    interface OnItemClickListener {
        //是否选择男
        fun onItemClicked(isMale: Boolean)
    }

    /**
     * 窗口宽
     */
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * 窗口高
     */
    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getCancelable(): Boolean {
        return true
    }

    /**
     * 点击外部取消
     */
    override fun getCanceledOnTouchOutside(): Boolean {
        return true
    }

    /**
     * 在底部显示
     */
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowAnimationsResId(): Int? {
        return R.style.BottomDialogAnim
    }

    fun setMyClickListener(openSelect: (Int) -> Unit) {
        this.openSelect = openSelect
    }

    fun setActivationViewShow(isShow:Boolean){
        if (isShow){
            binding.serviceActivationLayout.visibility = View.VISIBLE
        }else{
            // GONE, unlike INVISIBLE, removes the row from layout, so the wrap-content sheet
            // shrinks by its height.
            binding.serviceActivationLayout.visibility = View.GONE
        }
    }


    fun setItemClickListener(listener: OnItemClickListener) {
        mItemClickListener = listener
    }
}
