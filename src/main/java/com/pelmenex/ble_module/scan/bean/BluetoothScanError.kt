/*
 * Turns a numeric scan-failure code into an object holding that code and an English description,
 * which is what OnBluetoothScanListener.onBluetoothScanFailed delivers.
 */
package com.pelmenex.ble_module.scan.bean

class BluetoothScanError {
    companion object {
        /**
         * Code 0 maps to the text "No error.", which differs from the field's starting text
         * "NO_ERROR".
         */
        private val NO_ERROR = 0

        /**
         * 启动扫描失败 表示应用程序已经启动
         */
        private val SCAN_FAILED_ALREADY_STARTED = 1

        /**
         * 启动扫描失败.
         * 这里错误码表示应用程序无法
         * 注册以进行扫描
         */
        private val SCAN_FAILED_APPLICATION_REGISTRATION_FAILED = 2

        /**
         * 启动扫描失败.
         * 这里错误码表示扫描
         * 引发了内部错误。
         */
        private val SCAN_FAILED_INTERNAL_ERROR = 3

        /**
         * 启动电池优化扫描失败.
         * 此功能不受支持
         */
        private val SCAN_FAILED_FEATURE_UNSUPPORTED = 4

        /**
         * 启动扫描失败.
         * 这里错误码表示扫描
         * 由于资源已满而无法启动。
         */
        private val SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES = 5

        /**
         * 启动扫描失败.
         * 应用程序扫描过于频繁。
         */
        private val SCAN_FAILED_SCANNING_TOO_FREQUENTLY = 6


    }

    /**
     * Starts as the literal "NO_ERROR" and is replaced in the constructor only for codes 0 through
     * 6, so a code such as 7 or -1 keeps this starting text.
     */
    var message: String = "NO_ERROR"
    val errorCode: Int

    constructor(errorCode: Int) {
        this.errorCode = errorCode
        // Each branch matches one private constant, and the when has no else, so an unmatched code
        // leaves message unchanged.
        when (errorCode) {
            NO_ERROR -> message = "No error."
            SCAN_FAILED_ALREADY_STARTED -> message = "Fails to start scan as BLE scan with the same settings is already started by the app."
            SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> message = "Fails to start scan as app cannot be registered."
            SCAN_FAILED_INTERNAL_ERROR -> message = "Fails to start scan due an internal error."
            SCAN_FAILED_FEATURE_UNSUPPORTED -> message = "Fails to start power optimized scan as this feature is not supported."
            SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES -> message = "Fails to start scan as it is out of hardware resources."
            SCAN_FAILED_SCANNING_TOO_FREQUENTLY -> message = "Fails to start scan as application tries to scan too frequently."
        }
    }
}
