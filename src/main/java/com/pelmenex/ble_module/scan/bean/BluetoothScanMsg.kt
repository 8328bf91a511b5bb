/*
 * Holds what a scan reports about one device: its name, signal strength, device type, address,
 * bond state and raw bytes, with a default for each.
 */
package com.pelmenex.ble_module.scan.bean

import android.bluetooth.BluetoothDevice

data class BluetoothScanMsg(val name: String = "",
                            val rssi: Int = -127,
                            val type: Int = BluetoothDevice.DEVICE_TYPE_UNKNOWN,
                            val address: String = "",
                            /**
                             * bondState [BluetoothDevice.BOND_BONDED] / [BluetoothDevice.BOND_BONDING] / [BluetoothDevice.BOND_NONE]
                             */
                            val bondState: Int = BluetoothDevice.BOND_NONE,
                            val rawData: ByteArray? = null) {


    /**
     * Two messages are equal when their name and address match, and rssi, type, bondState and
     * rawData are ignored, so one device seen at different signal strengths compares equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BluetoothScanMsg

        if (name != other.name) return false
        if (address != other.address) return false

        return true
    }

    /**
     * Built only from name and address so that it stays consistent with equals; for example,
     * readings with rssi -40 and -80 give the same hash.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + address.hashCode()
        return result
    }

}
