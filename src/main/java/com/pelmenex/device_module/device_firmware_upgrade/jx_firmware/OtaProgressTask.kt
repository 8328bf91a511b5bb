/*
 * Turns a current/total progress report into a whole percentage and applies it only while the
 * layout is in the write state.
 */
package com.pelmenex.device_module.device_firmware_upgrade.jx_firmware

import android.util.Log
import com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state.UpgradeWriteState
import kotlin.math.roundToInt

class OtaProgressTask(private val current: Int, private val total: Int, private val activity: JXFirmwareUpgradeActivityV2) {
    fun run() {
        // Rounds the percentage, so a report of 512 out of 2048 gives 25.
        val uiProgress = (current * 1f / total * 100).roundToInt()
        val stateLayoutAdapter = activity.mStateLayoutAdapter
        val state = stateLayoutAdapter.state
        // Progress reports that arrive in any other state are ignored.
        val upgradeWriteState = state as? UpgradeWriteState ?: return

        // Skips the update and logging when the percentage is unchanged, so repeated reports don't
        // redraw.
        if (upgradeWriteState.progress != uiProgress) {
            upgradeWriteState.progress = uiProgress
            // Reassigns the same state object so the adapter's setter runs again.
            activity.mStateLayoutAdapter.state = state
            // The bar only takes values from 0 to 100.
            if (uiProgress in 0..100) {
                activity.mBinding.apply {
                    progressBarJxFirmwareUpgrade.progress = uiProgress
                }
            }
            Log.i("JXFirmwareUpgradeActivityV2", "mOtaListener :: current: $current, total = $total")
            Log.i("JXFirmwareUpgradeActivityV2", "mOtaListener :: uiProgress = $uiProgress")
        }
    }

}
