/*
 * Picks the scan tip text from the connected device's model and software version. Two models
 * switch to the second text at a minimum version, CR143V gets an empty message, and every other
 * model gets the second text.
 */
package com.pelmenex.device_module.device_firmware_upgrade.jx_firmware

import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.configure.DeviceUtils

class ScanTipMessageProvider(private val activity: JXFirmwareUpgradeActivityV2) {

    fun message(): String {
        val deviceInfo = DeviceUtils.getDeviceInfo()
        val model = deviceInfo.model
        val swversion = deviceInfo.swversion

        // Versions compare part by part as numbers.
        when (model) {
            "H102A" -> {
                return if (versionAtLeast(swversion, "53.0.0.18")) {
                    activity.getString(R.string.jx_firmware_upgrade_scan_tip_content_2)
                } else {
                    activity.getString(R.string.jx_firmware_upgrade_scan_tip_content_1)
                }
            }
            "H102C" -> {
                return if (versionAtLeast(swversion, "54.0.0.4")) {
                    activity.getString(R.string.jx_firmware_upgrade_scan_tip_content_2)
                } else {
                    activity.getString(R.string.jx_firmware_upgrade_scan_tip_content_1)
                }
            }
            "CR143V" -> {
                return ""
            }
        }
        return activity.getString(R.string.jx_firmware_upgrade_scan_tip_content_2)
    }

    private fun versionAtLeast(version: String, min: String): Boolean {
        val a = version.split(".")
        val b = min.split(".")
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val y = b.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (x != y) return x > y
        }
        return true
    }

}
