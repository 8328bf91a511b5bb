/*
 * Reports whether the runtime permissions needed for Bluetooth scanning, Bluetooth connecting and
 * storage access are granted, choosing which permission to check from the SDK level. Every public
 * check goes through isPermissionGranted, and the scan and connect checks branch on
 * AndroidVersionUtil.hasAndroid12. Nothing is requested here, so callers learn only the current
 * grant state.
 */
package com.pelmenex.ble_module.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat

/**
 * 蓝牙权限工具类
 */
object BluetoothPermissionUtil {

    private const val BLUETOOTH_SCAN = "android.permission.BLUETOOTH_SCAN"
    private const val BLUETOOTH_CONNECT = "android.permission.BLUETOOTH_CONNECT"
    private const val ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION"
    private const val ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION"
    private const val READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE"
    private const val WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE"

    /**
     * Any result other than PERMISSION_GRANTED, such as PERMISSION_DENIED, gives false.
     */
    private fun isPermissionGranted(context: Context, permission: String): Boolean {
        return PackageManager.PERMISSION_GRANTED ==
                ActivityCompat.checkSelfPermission(context, permission)
    }

    /**
     * 是否已授权扫描蓝牙设备权限
     */
    fun isScanGranted(context: Context): Boolean {
        // From SDK 31, scanning needs BLUETOOTH_SCAN. On SDK 29 and 30 fine location is checked,
        // and below that coarse location.
        return if (AndroidVersionUtil.hasAndroid12()) {
            isPermissionGranted(context, BLUETOOTH_SCAN)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isPermissionGranted(context, ACCESS_FINE_LOCATION)
        } else {
            isPermissionGranted(context, ACCESS_COARSE_LOCATION)
        }
    }

    /**
     * 是否已授权连接蓝牙设备权限
     */
    fun isConnectGranted(context: Context): Boolean {
        return if (AndroidVersionUtil.hasAndroid12()) {
            isPermissionGranted(context, BLUETOOTH_CONNECT)
        } else {
            // BLUETOOTH_CONNECT exists only from SDK 31, so on older levels connecting is reported
            // as allowed without any check.
            true
        }
    }

    /**
     * 是否已授权读写手机存储权限
     */
    fun isStorageGranted(context: Context): Boolean {
        // From SDK 29 only read access is required. Below it, both read and write must be granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isPermissionGranted(context, READ_EXTERNAL_STORAGE)
        } else {
            // For example, on SDK 28 with read granted but write denied, the result is false.
            isPermissionGranted(context, READ_EXTERNAL_STORAGE) && isPermissionGranted(context, WRITE_EXTERNAL_STORAGE)
        }
    }
}
