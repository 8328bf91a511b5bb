package com.pelmenex.lib_common.error

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.Utils
import com.pelmenex.lib_common.R

import io.reactivex.Single

/**
 * Shows a retry error dialog on the given FragmentActivity and returns a Single with the user's choice.
 */
internal class GlobalDialogRetryAction(
    private val fragmentActivity: FragmentActivity,
) : () -> Single<Boolean> {
    /**
     * This has the RetryConfig condition type. Each call shows a new dialog, and the text is read
     * through the application context rather than the activity.
     */
    override fun invoke(): Single<Boolean> {
        return RxDialog.showErrorDialog(fragmentActivity,
            Utils.getApp().getString(R.string.lib_common_file_download_retry))
    }
}
