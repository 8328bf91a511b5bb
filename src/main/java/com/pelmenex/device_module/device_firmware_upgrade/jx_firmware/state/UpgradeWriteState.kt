/*
 * Write state holding the given progress and elapsed seconds. Its texts stay empty.
 */
package com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state

class UpgradeWriteState(progress: Int, time: Int):BaseUpgradeState() {
    init {
        this.progress = progress
        this.time = time
    }
}
