/*
 * Suspends for two seconds, then calls the activity's firmware write on the main dispatcher while
 * the calling coroutine stays suspended.
 */
package com.pelmenex.device_module.device_firmware_upgrade.jx_firmware

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ConnectedWriteTask(private val activity: JXFirmwareUpgradeActivityV2) {

    suspend fun run() {
        delay(2000L)
        withContext(Dispatchers.Main) {
            activity.startWriteFirmware()
        }
    }

}
