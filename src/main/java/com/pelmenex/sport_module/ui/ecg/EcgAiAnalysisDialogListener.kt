/*
 * Dialog button listener that dismisses the dialog on confirm and does nothing on cancel, so the
 * dialog stays open.
 */
package com.pelmenex.sport_module.ui.ecg

import com.pelmenex.lib_common.utils.CustomViewPageDialog

/**
 *@包名：com.pelmenex.sport_module.ui.ecg
 */
class EcgAiAnalysisDialogListener: CustomViewPageDialog.OnButtonListener {
    override fun onConfirmListener(dialog: CustomViewPageDialog) {
        dialog.dismiss()
    }

    override fun onCancelListener(dialog: CustomViewPageDialog) {
    }

}
