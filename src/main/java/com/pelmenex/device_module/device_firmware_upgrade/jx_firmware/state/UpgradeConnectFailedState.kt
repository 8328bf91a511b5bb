/*
 * Connection-failed state: it supplies its own name and the shared retry button label, and it
 * shares its tip text with the scan-failed state. All three are read from app resources on each
 * call.
 */
package com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state

import com.blankj.utilcode.util.Utils
import com.pelmenex.device_module.R

class UpgradeConnectFailedState : BaseUpgradeState() {
    override fun getStateName(): String {
        return Utils.getApp().getString(R.string.jx_firmware_upgrade_connect_failed)
    }

    override fun getStateTip(): String {
        return Utils.getApp().getString(R.string.jx_firmware_upgrade_scan_failed_tip)
    }

    override fun getButtonText(): String {
        return Utils.getApp().getString(R.string.device_module_update_step_write_retry)
    }
}
