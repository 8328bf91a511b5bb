/*
 * Write-failed state: it sets a name and the shared retry label but no tip, so the tip falls back
 * to the base's empty string.
 */
package com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state

import com.blankj.utilcode.util.Utils
import com.pelmenex.device_module.R

class UpgradeWriteFailedState : BaseUpgradeState() {
    override fun getStateName(): String {
        return Utils.getApp().getString(R.string.jx_firmware_upgrade_write_failed)
    }

    override fun getButtonText(): String {
        return Utils.getApp().getString(R.string.device_module_update_step_write_retry)
    }
}
