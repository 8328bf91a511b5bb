/*
 * Confirm dismisses the dialog; cancel does nothing, so the dialog stays open until confirmed.
 */
package com.pelmenex.sport_module.ui.ecg

import com.pelmenex.lib_common.utils.CustomViewPageDialog

class EcgTitleDialogListener: CustomViewPageDialog.OnButtonListener {
    override fun onConfirmListener(dialog: CustomViewPageDialog) {
        dialog.dismiss()
    }

    override fun onCancelListener(dialog: CustomViewPageDialog) {
    }

}
