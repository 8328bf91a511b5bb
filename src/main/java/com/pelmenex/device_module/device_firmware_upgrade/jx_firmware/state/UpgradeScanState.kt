/*
 * Scanning state: only the name is set, so the tip and button text return the base's empty
 * strings.
 */
package com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state

import com.blankj.utilcode.util.Utils
import com.pelmenex.device_module.R

/**
 *  @Description :扫描状态
 */
class UpgradeScanState : BaseUpgradeState() {
    override fun getStateName(): String {
       return Utils.getApp().getString(R.string.jx_firmware_upgrade_scan)
    }
}
