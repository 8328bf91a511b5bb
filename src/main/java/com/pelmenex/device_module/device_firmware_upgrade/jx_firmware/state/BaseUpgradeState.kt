/*
 * Base for the upgrade screen states: holds progress and elapsed seconds and supplies empty texts
 * that subclasses override.
 */
package com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state

abstract class BaseUpgradeState {
    var progress = 0
    var time = 0

    open val timeString: String
        get() {
            // Example: 3725 seconds gives 01:02:05.
            val hours = time / 3600
            val minutes = (time % 3600) / 60
            val secs = time % 60
            return String.format("%02d:%02d:%02d", hours, minutes, secs)
        }

    open fun getStateName():String{return ""}
    open fun getStateTip():String{return ""}
    open fun getButtonText():String{return ""}
}
