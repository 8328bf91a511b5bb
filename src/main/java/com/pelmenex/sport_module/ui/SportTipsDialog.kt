/*
 * Shows a confirm dialog over a blurred snapshot of a host view and reports which button was
 * pressed. The constructor captures bootView as a bitmap, blurs it, and builds one two-button
 * dialog that the show methods reuse. Each button dismisses the dialog, then passes true (right)
 * or false (left) and the stored tip type to the listener. The tip type is changed only by
 * showCustomDialog and the two-argument showOnlyOneBtnDialog.
 */
package com.pelmenex.sport_module.ui

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ImageUtils
import com.pelmenex.device_module.R
import com.pelmenex.lib_common.utils.CustomBlurBgDialog
import com.pelmenex.lib_common.utils.CustomBlurBgDialogFactory

class SportTipsDialog(val mContext: Context, val bootView: View) {
    /**
     * Assigned once in init, so every method may use it right after construction.
     */
    private lateinit var mBlurDialog: CustomBlurBgDialog
    /**
     * Optional listener; if none is set, button presses only dismiss the dialog.
     */
    private var mChoseSelect: ((Boolean, Int) -> Unit)? = null
    /**
     * Remains -1 until a typed show call sets it, and then persists across later untyped shows.
     */
    private var mTipsType = -1

    init {
        // Snapshot is taken at construction, so the blurred background reflects bootView at that
        // moment and not when the dialog is shown.
        val view2Bitmap = ImageUtils.view2Bitmap(bootView)
        val fastBlur = ImageUtils.fastBlur(view2Bitmap, 0.05f, 9f)

        mBlurDialog =
            CustomBlurBgDialogFactory.instance.createTwoButtonDialog(
                mContext, fastBlur!!, "提示", "2",
                mContext.getString(R.string.sport_module_cancel), mContext.getString(R.string.sport_module_ok),
                {
                    // These lambdas run only on a click, after mBlurDialog has been assigned, so
                    // referencing it here is valid.
                    mBlurDialog.dismiss()
                    mChoseSelect?.invoke(false, mTipsType)
                }, {
                    mBlurDialog.dismiss()
                    mChoseSelect?.invoke(true, mTipsType)
                }
            )
    }

    fun setChoseListener(choseSelect: (Boolean, Int) -> Unit) {
        this.mChoseSelect = choseSelect
    }

    fun setRightBtnText(text: String) {
        mBlurDialog.setBtnRightStr(text)
    }

    /**
     * Does not change left-button visibility, so it keeps whatever setOnlyOneBtn or an earlier
     * show last set.
     */
    fun showCustomDialog(type: Int, content: String) {
        mTipsType = type
        mBlurDialog.show()
        mBlurDialog.setTvStatusStr(content)
    }

    fun setOnlyOneBtn(isOne: Boolean) {
        if (isOne) {
            mBlurDialog.setLeftBtnVisible(false)
        } else {
            mBlurDialog.setLeftBtnVisible(true)
        }
    }

    /**
     * Leaves mTipsType unchanged, so the callback reports the previous type, or -1 if none was
     * set.
     */
    fun showOnlyOneBtnDialog(content: String) {
        mBlurDialog.show()
        mBlurDialog.setLeftBtnVisible(false)
        // Two newlines are appended below the message, e.g. "Done" becomes "Done\n\n".
        val s = "$content\n\n"
        mBlurDialog.setTvStatusStr(s)
    }

    fun showOnlyOneBtnDialog(uiType: Int, content: String) {
        mTipsType = uiType
        mBlurDialog.show()
        mBlurDialog.setLeftBtnVisible(false)
        val s = "$content\n\n"
        mBlurDialog.setTvStatusStr(s)
    }

    fun setContentTextColor() {
        mBlurDialog.setTextColor(ContextCompat.getColor(mContext,R.color.black))
    }

    fun showTwoBtnDialog(content: String) {
        mBlurDialog.show()
        mBlurDialog.setLeftBtnVisible(true)
        mBlurDialog.setTvStatusStr(content)
    }

}
