/*
 * Hands an OTA error to the activity's write-failure handling.
 */
package com.pelmenex.device_module.device_firmware_upgrade.jx_firmware

class OtaErrorTask(private val activity: JXFirmwareUpgradeActivityV2) {

    fun run() {
        activity.writeFailed()
    }

}
