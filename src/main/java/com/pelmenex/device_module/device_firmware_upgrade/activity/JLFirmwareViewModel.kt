package com.pelmenex.device_module.device_firmware_upgrade.activity

/** How the JieLi watch takes its upgrade, as the OTA reports it. */
class JLFirmwareViewModel {
    var isSingleOTAWay: Boolean = false
    var isNewReconnectWay: Boolean = false
}
