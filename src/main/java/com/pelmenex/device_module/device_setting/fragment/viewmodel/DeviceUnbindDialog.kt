/*
 * Creates one TipDialogRemind on first use and reuses it on later calls, re-binding its buttons
 * every time. OK passes the dialog to the caller, who decides whether to dismiss it. Cancel
 * dismisses it directly. The title, content and button texts are set after show().
 */
package com.pelmenex.device_module.device_setting.fragment.viewmodel

import android.content.Context
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.view.dialog.TipDialogRemind
import com.pelmenex.lib_common.dialog.DialogRemindStyle

class DeviceUnbindDialog {

    var tipDialog: TipDialogRemind? = null

    fun showTipDialog(mContext: Context,
                      dialogClickOk: ((myDialog: TipDialogRemind) -> Unit)
    ) {
        if (tipDialog == null) {
            tipDialog = TipDialogRemind(mContext, false)
        }
        // The callback is replaced on every call, so only the most recent dialogClickOk is
        // invoked.
        tipDialog?.setClickCallBack(object : DialogRemindStyle.ClickCallBack {
            override fun onOk() {
                dialogClickOk.invoke(tipDialog!!)
            }

            override fun onCancel() {
                tipDialog!!.dismiss()
            }

        })
        tipDialog?.apply {
            show()
            setTitleMsg("")
            setContentMsg(mContext.getString(R.string.device_module_scale_wifi_data_belong_to_unbind))
            setBt_okText(mContext.getString(R.string.device_module_common_cormfir_yes))
            setBt_cancel(mContext.getString(R.string.device_module_device_setting_unbind_no))
        }
    }
}
