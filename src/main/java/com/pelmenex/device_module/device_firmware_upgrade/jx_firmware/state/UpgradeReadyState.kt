/*
 * Ready state: only the start button label is set, so the name and tip stay empty from the base.
 */
package com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state

import com.blankj.utilcode.util.Utils
import com.pelmenex.device_module.R

class UpgradeReadyState : BaseUpgradeState() {
    override fun getButtonText(): String {
        return Utils.getApp().getString(R.string.jx_firmware_upgrade_start)
    }
}
