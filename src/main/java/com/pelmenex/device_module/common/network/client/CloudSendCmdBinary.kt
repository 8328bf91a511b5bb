/*
 * Bundles a binary command with its device model, an optional callback and a retry flag. Equality
 * and hashing use deviceModel and the byte contents, so requests with equal bytes match even when
 * their callbacks or hasTryAgain differ.
 */
package com.pelmenex.device_module.common.network.client

import com.pelmenex.data_link.sport_data.ReturnUpCode as ReturnCode
import com.pelmenex.lib_common.network.CloudNetworkCallback

class CloudSendCmdBinary(
    val deviceModel: String, //设备型号
    val binary: ByteArray, //需发送的数据
    val netCallback: CloudNetworkCallback<ReturnCode>?, //回调
) {
    /**
     * 是否已触发重发
     */
    var hasTryAgain: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null javaClass, so this returns false for null and for any
        // subclass.
        if (javaClass != other?.javaClass) return false

        other as CloudSendCmdBinary

        if (deviceModel != other.deviceModel) return false
        if (!binary.contentEquals(other.binary)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceModel.hashCode()
        result = 31 * result + binary.contentHashCode()
        return result
    }


}
