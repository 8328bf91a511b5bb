/*
 * Carries the settings a scan starts with: a time limit, optional UUID and name filters, and a BLE
 * scan mode.
 */
package com.pelmenex.ble_module.scan.bean

import android.text.format.DateUtils
import java.util.ArrayList
import java.util.UUID

/**
 * The timeout is in milliseconds, so the default 8 * SECOND_IN_MILLIS is 8000 ms; every field is
 * var, so one instance can be changed between scans.
 */
data class BluetoothScannerOptions(var timeout: Long = 8 * DateUtils.SECOND_IN_MILLIS,
                                   /**
                                    * 用于蓝牙扫描设备
                                    * */
                                   var filterUUIDs: ArrayList<UUID> = ArrayList(),
                                   /**
                                    * 用于蓝牙扫描设备
                                    * */
                                   var filterNames: ArrayList<String> = ArrayList(),
                                   /**
                                    * BLE 扫描模式，默认 0
                                    */
                                   var bleScanMode: Int = 0) {

}
