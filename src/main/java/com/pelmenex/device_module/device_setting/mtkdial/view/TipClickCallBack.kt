package com.pelmenex.device_module.device_setting.mtkdial.view

import android.app.Activity
import com.pelmenex.device_module.common.view.dialog.TipDialog
import com.pelmenex.lib_common.dialog.DialogRemindStyle

/** The leave-while-installing prompt: OK stays on the screen, cancel leaves it. */
class TipClickCallBack(private val dialog: TipDialog, private val activity: Activity) : DialogRemindStyle.ClickCallBack {
    override fun onOk() {
        dialog.dismiss()
    }

    override fun onCancel() {
        dialog.dismiss()
        activity.finish()
    }
}
