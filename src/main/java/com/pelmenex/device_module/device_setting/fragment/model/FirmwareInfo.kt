/*
 * Holds firmware upgrade data in a mutable data class whose equality and hashing depend on one
 * field only.
 */
package com.pelmenex.device_module.device_setting.fragment.model

/**
 * Describe : 固件升级数据
 */
data class FirmwareInfo(

    var content: String = "",
    var cancelSwitch: Int = 0,
    var errorCode: Int = 0,
    var isSuccess: Boolean = false,
    var firmwareType: Int = 0,
    var url: String = "",
    var version: String = "",
    var showTips : Boolean = false//显示升级提示
) {
    /**
     * Only firmwareType is compared, so instances differing in version, url or content still count
     * as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FirmwareInfo

        if (firmwareType != other.firmwareType) return false

        return true
    }

    /**
     * Returns firmwareType itself, which keeps hashing consistent with equals.
     */
    override fun hashCode(): Int {
        return firmwareType
    }
}
