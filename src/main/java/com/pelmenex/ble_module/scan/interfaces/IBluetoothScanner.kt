/*
 * Declares starting and stopping a scan, and querying its type and whether BLE or classic scanning
 * is running.
 */
package com.pelmenex.ble_module.scan.interfaces

interface IBluetoothScanner {

    fun startScanDevice(scanType: Int): Boolean

    fun stopScanDevice(): Boolean

    fun getScanType(): Int

    fun isScanning(): Boolean

    fun isBLEScanning(): Boolean

    fun isClassicScanning(): Boolean
}
