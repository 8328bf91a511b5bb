/*
 * Answers connection questions about Bluetooth devices, and looks up or refreshes them, using
 * BluetoothAdapter, BluetoothManager and two hidden methods reached by reflection. Most calls
 * first pass BluetoothPermissionUtil.isConnectGranted and return false or null when it fails. A
 * denied permission therefore looks the same as "not connected" or "not found". isBLEConnected
 * builds on getConnectedBLEDeviceList, and getRemoteDevice relies on isBluetoothEnable.
 */
package com.pelmenex.ble_module.utils

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context

/**
 * 蓝牙工具类
 */
object BluetoothUtil {

    /**
     * 是否处于允许通信的蓝牙
     */
    @Suppress("DEPRECATION")
    fun isBluetoothEnable(): Boolean {
        // A device with no Bluetooth adapter returns false here instead of throwing.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter() ?: return false

        return bluetoothAdapter.isEnabled
    }

    /**
     * 是否处于连接状态的蓝牙低功耗设备
     */
    fun isBLEConnected(context: Context, device: BluetoothDevice): Boolean {
        // A null list (permission missing or no BluetoothManager) and an empty list both fall
        // through to false. Devices match by equality of their address strings.
        getConnectedBLEDeviceList(context)?.let { connectedBLEDeviceList ->
            if (connectedBLEDeviceList.isNotEmpty()) {
                for (connectedBLEDevice in connectedBLEDeviceList) {
                    if (connectedBLEDevice.address == device.address) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 是否处于连接状态的经典蓝牙设备
     * isConnected()方法是隐藏的，所以利用反射获取方法
     */
    @SuppressLint("PrivateApi")
    fun isClassicConnected(context: Context, device: BluetoothDevice): Boolean {
        if (BluetoothPermissionUtil.isConnectGranted(context)) {
            try {
                // Any failure in the method lookup, the invocation or the Boolean cast is caught
                // below, printed, and turns into false. refreshBLEDeviceCache follows the same
                // pattern.
                val isConnected = device.javaClass.getMethod("isConnected").invoke(device)
                return isConnected as Boolean
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * 反射清除低功耗蓝牙缓存
     * refresh()方法是隐藏的，所以利用反射获取方法
     */
    @SuppressLint("PrivateApi")
    fun refreshBLEDeviceCache(context: Context, gatt: BluetoothGatt): Boolean {
        if (BluetoothPermissionUtil.isConnectGranted(context)) {
            try {
                val refreshMethod = gatt.javaClass.getMethod("refresh")
                return refreshMethod.invoke(gatt) as Boolean
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * 获取已连接的蓝牙低功耗设备列表
     */
    fun getConnectedBLEDeviceList(context: Context): MutableList<BluetoothDevice>? {
        if (BluetoothPermissionUtil.isConnectGranted(context)) {
            // If the service is missing, the cast yields null and the function returns null, just
            // as it does when the permission is denied.
            val bluetoothManager = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)
                ?: return null

            //获取上下文中连接到GATT服务器的所有蓝牙设备
            return bluetoothManager.getConnectedDevices(BluetoothProfile.GATT)
        }
        return null
    }

    /**
     * 通过设备的MAC地址获取蓝牙设备
     */
    @SuppressLint("PrivateApi")
    fun getRemoteDevice(context: Context, address: String): BluetoothDevice? {
        // All three checks must pass. checkBluetoothAddress accepts only uppercase,
        // colon-separated addresses, so a lowercase address returns null.
        if (BluetoothPermissionUtil.isConnectGranted(context)
            && BluetoothAdapter.checkBluetoothAddress(address) && isBluetoothEnable()) {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            return bluetoothAdapter.getRemoteDevice(address)
        }

        return null
    }
}
