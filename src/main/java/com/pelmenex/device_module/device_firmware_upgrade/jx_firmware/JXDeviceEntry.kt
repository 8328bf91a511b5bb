/*
 * Holds a BluetoothDevice with its address and a mutable display state, and treats the address as
 * the entry's identity.
 */
package com.pelmenex.device_module.device_firmware_upgrade.jx_firmware

import android.bluetooth.BluetoothDevice

data class JXDeviceEntry (
        val device: BluetoothDevice,
        var state: Int = 0,  //11:已连接,12:连接动画(progress)
        val address: String) {

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(javaClass != other?.javaClass) return false
        other as JXDeviceEntry
        // Only the address decides equality, and device and state are ignored, so indexOf or
        // contains finds an entry whatever its current state.
        if(address != other.address) return false
        return true
    }

    override fun hashCode(): Int {
        return address.hashCode()
    }

    override fun toString(): String {
        return "JXDeviceEntry(device=$device, state=$state, address=$address)"
    }
}
