/*
 * Wraps one reusable two-button dialog whose background is a blurred snapshot of bootView, built
 * once in the constructor. Each show method records a type in mTipsType and sets the message text.
 * Both buttons dismiss the dialog and pass the listener whether the right button was pressed, plus
 * the type current at click time. Types 58, 60 and 61 pick preset messages, while showCustomDialog
 * takes any text.
 */
package com.pelmenex.device_module.device_setting.fragment

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ImageUtils
import com.pelmenex.device_module.R
import com.pelmenex.lib_common.utils.CustomBlurBgDialog
import com.pelmenex.lib_common.utils.CustomBlurBgDialogFactory

class DeviceTipsDialog(val mContext: Context, val bootView: View) {
    private lateinit var mBlurDialog: CustomBlurBgDialog
    private var mTipsType = -1
    private var mChoseSelect: ((Boolean, Int) -> Unit)? = null

    init {
        // The view is rendered to a bitmap and blurred at 0.05 scale with radius 9; the !! throws
        // if the blur returns null.
        val fastBlur = ImageUtils.fastBlur(ImageUtils.view2Bitmap(bootView), 0.05f, 9f)
        mBlurDialog = CustomBlurBgDialogFactory.instance.createTwoButtonDialogNoTitle(
            mContext, fastBlur!!, "haha",
            mContext.getString(R.string.sport_module_cancel),
            mContext.getString(R.string.sport_module_ok),
            {
                mBlurDialog.dismiss()
                // mTipsType is read when the button is clicked, so it reports the type set by the
                // latest show call; with no listener set, the click only dismisses.
                mChoseSelect?.invoke(false, mTipsType)
            }, {
                mBlurDialog.dismiss()
                mChoseSelect?.invoke(true, mTipsType)
            })
    }

    fun setChoseListener(choseSelect: (Boolean, Int) -> Unit) {
        mChoseSelect = choseSelect
    }

    fun showDeviceSetDialog(type: Int) {
        mTipsType = type
        // Any other type still stores mTipsType but shows nothing.
        when (type) {
            58 -> {     // 4G 同步
                showSync4gDialog()
            }
            60 -> {     // 设备重启
                showDeviceRestart()
            }
            61 -> {     // 恢复出厂
                showFactoryReset()
            }
        }
    }

    /**
     * Leaves mTipsType as it was, so the buttons report the previous type, or -1 if none was ever
     * set.
     */
    fun showCustomDialog(content: String) {
        mBlurDialog.show()
        mBlurDialog.setTvStatusStr(content)
    }

    fun setRightBtnText(text: String) {
        mBlurDialog.setBtnRightStr(text)
    }

    fun setLeftBtnVisible(isShow: Boolean) {
        mBlurDialog.setLeftBtnVisible(isShow)
    }

    fun showCustomDialog(type: Int, content: String) {
        mTipsType = type
        mBlurDialog.show()
        mBlurDialog.setTvStatusStr(content)
    }

    private fun showSync4gDialog() {
        mTipsType = 58
        mBlurDialog.show()
        mBlurDialog.setTvStatusStr(mContext.getString(R.string.g4_sync_dialog_content))
    }

    private fun showDeviceRestart() {
        mTipsType = 60
        mBlurDialog.show()
        mBlurDialog.setTvStatusStr(mContext.getString(R.string.device_restart_ask_txt))
    }

    private fun showFactoryReset() {
        mTipsType = 61
        // The title is the factory reset's alone: cleared once shown, so the reused dialog's later shows have none.
        val builder = mBlurDialog.builder
        builder.setTitle(mContext.getString(R.string.reset_title))
        mBlurDialog.builder = builder
        mBlurDialog.show()
        builder.setTitle(null)
        mBlurDialog.setTvStatusStr(mContext.getString(R.string.reset_content))
    }
}
