/*
 * Download-failed state: the name and tip come from download-failed resources. The button uses the
 * same retry label as the connect, scan and write failure states. Progress and time start at zero.
 */
package com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state

import com.blankj.utilcode.util.Utils
import com.pelmenex.device_module.R

class UpgradeDownloadFailedState : BaseUpgradeState() {

    override fun getStateName(): String {
        return Utils.getApp().getString(R.string.jx_firmware_upgrade_download_failed)
    }

    override fun getStateTip(): String {
        return Utils.getApp().getString(R.string.jx_firmware_upgrade_download_failed_tip)
    }

    override fun getButtonText(): String {
        return Utils.getApp().getString(R.string.device_module_update_step_write_retry)
    }
}
