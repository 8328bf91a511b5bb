/*
 * Runs on each timer tick to detect a stalled dial install: the view model's current progress is
 * compared with the value seen on the previous tick, and 60 unchanged ticks in a row end the
 * install as failed.
 */
package com.pelmenex.device_module.device_setting.mtkdial.view

import com.blankj.utilcode.util.SnackbarUtils
import com.pelmenex.device_module.R
import com.pelmenex.lib_common.utils.RxTimerUtils

internal class MtkDialEditActivityInstallTimeoutCheck(private val activity: MtkDialEditActivity) : (Long) -> Unit {
    override fun invoke(l: Long) {
        if (activity.viewModel.lastProgress == activity.viewModel.currentProgress) {
            activity.viewModel.timeoutCount++
        } else {
            activity.viewModel.lastProgress = activity.viewModel.currentProgress
            activity.viewModel.timeoutCount = 0
        }
        // The count is cleared before cancelling, so a later install starts counting from zero.
        if (activity.viewModel.timeoutCount >= 60) {
            activity.viewModel.timeoutCount = 0
            SnackbarUtils.with(activity.binding.rootView)
                .setMessage(activity.getString(R.string.dial_install_install_failed))
                .show()
            activity.resetDefaultUi()
            RxTimerUtils.cancel()
        }
    }

}
