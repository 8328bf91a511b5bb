package com.pelmenex.sport_module.Fragment.data.mvp

import com.pelmenex.lib_common.dialog.DialogRemindStyle

/**
 * The buttons of the "AGPS not updated for long" notice: it only informs, so both just close it
 * (the dialog closes itself before calling back).
 */
internal class MainSyncAndAgpsAgpsNoticeCallBack : DialogRemindStyle.ClickCallBack {
    override fun onOk() {
    }

    override fun onCancel() {
    }
}
