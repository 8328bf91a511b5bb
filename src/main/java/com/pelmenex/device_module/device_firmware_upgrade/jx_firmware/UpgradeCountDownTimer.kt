/*
 * Counts elapsed upgrade seconds: a one-day timer ticks each second, increments the activity's
 * time and copies it into the current layout state.
 */
package com.pelmenex.device_module.device_firmware_upgrade.jx_firmware

import android.os.CountDownTimer
import androidx.lifecycle.lifecycleScope

class UpgradeCountDownTimer(private val activity: JXFirmwareUpgradeActivityV2) : CountDownTimer(24 * 60 * 60 * 1000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        activity.apply {
            mTime += 1

            // Pushing the value waits until the activity is started, but the counter itself still
            // advances on every tick.
            lifecycleScope.launchWhenStarted {
                val stateLayoutAdapter = mStateLayoutAdapter
                val state = stateLayoutAdapter.state

                state?.let {
                    it.time = mTime
                    stateLayoutAdapter.state = it
                }
            }
        }
    }

    /**
     * Nothing happens when the day runs out.
     */
    override fun onFinish() {

    }

}
