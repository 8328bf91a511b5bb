/*
 * Handles both buttons of the scan tip dialog: OK and cancel each just dismiss it and trigger
 * nothing else.
 */
package com.pelmenex.device_module.device_firmware_upgrade.jx_firmware

import com.pelmenex.device_module.common.view.dialog.TipDialog
import com.pelmenex.lib_common.dialog.DialogRemindStyle

class ScanTipClickCallback(private val dialog: TipDialog) : DialogRemindStyle.ClickCallBack {
    override fun onOk() {
        dialog.dismiss()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
