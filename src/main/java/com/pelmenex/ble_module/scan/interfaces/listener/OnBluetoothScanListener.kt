/*
 * Callbacks a scan reports through: a status change for BLE or classic scanning, each device found
 * with its message, and a failure with its error.
 */
package com.pelmenex.ble_module.scan.interfaces.listener

import android.bluetooth.BluetoothDevice
import com.pelmenex.ble_module.scan.bean.BluetoothScanError
import com.pelmenex.ble_module.scan.bean.BluetoothScanMsg

interface OnBluetoothScanListener {

    /**
     * @param isBLE 扫描方式 是否是 BLE
     * @param isScanning 当前是否正在扫描
     * */
    fun onBluetoothScanStatusChanged(isBLE: Boolean, isScanning: Boolean)

    fun onBluetoothScanResult(device: BluetoothDevice, bluetoothScanMsg: BluetoothScanMsg)

    fun onBluetoothScanFailed(errorInfo: BluetoothScanError)
}
