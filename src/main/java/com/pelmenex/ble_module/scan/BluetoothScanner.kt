/*
 * Runs one Bluetooth device scan at a time, either a classic discovery or a BLE scan, and reports
 * status changes, matching devices and failures to listeners held by BluetoothScanListenerManager.
 * Callers take the singleton, optionally call apply with options, then call startScanDevice with a
 * scan type; that type is remembered in mScanType and later decides which scan stopScanDevice
 * stops and which status events reach listeners. BLE results arrive through mBLEScanCallback,
 * while classic discovery is followed through a broadcast receiver that exists only for the length
 * of a discovery. Each start arms a timeout message on the main-looper Handler, and handleMessage
 * stops the scan when it fires. A permanent receiver resets all scan state when the adapter turns
 * off.
 */
package com.pelmenex.ble_module.scan

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.ParcelUuid
import android.util.Log

import com.pelmenex.ble_module.scan.bean.BluetoothScanError
import com.pelmenex.ble_module.scan.bean.BluetoothScanMsg
import com.pelmenex.ble_module.scan.bean.BluetoothScannerOptions
import com.pelmenex.ble_module.scan.interfaces.IBluetoothScanner
import com.pelmenex.ble_module.scan.interfaces.listener.OnBluetoothScanListener
import com.pelmenex.ble_module.scan.manager.BluetoothScanListenerManager
import com.pelmenex.ble_module.utils.AndroidVersionUtil
import com.pelmenex.ble_module.utils.BluetoothPermissionUtil
import com.pelmenex.ble_module.utils.BluetoothUtil

/**
 * 蓝牙扫描器类
 */
class BluetoothScanner private constructor(context: Context) : IBluetoothScanner,
    Handler.Callback {

    companion object {
        @Volatile
        private var instance: BluetoothScanner? = null

        /**
         * Timeout message codes; handleMessage dispatches on them, and each start or stop removes
         * only its own code so one scan's timer never cancels the other's.
         */
        private const val MSG_BLE_SCAN_TIMEOUT = 1

        private const val MSG_CLASSIC_SCAN_TIMEOUT = 2

        private const val TAG = "BluetoothScanner"

        /**
         * Double-checked locking on the volatile instance, so concurrent first callers build only
         * one scanner. The application context is stored, so the singleton does not keep the
         * caller's Activity alive.
         */
        fun getInstance(context: Context): BluetoothScanner {
            if (instance ==null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = BluetoothScanner(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Fetched lazily in startScanDevice. Until a start has run, stopScanDevice and both private
     * stop methods report that the device does not support Bluetooth and return false.
     */
    private var mBluetoothAdapter: BluetoothAdapter? = null

    private var mBluetoothLeScanner: BluetoothLeScanner? = null

    /**
     * Non-null exactly while the classic receiver is registered, which lets register and
     * unregister be called repeatedly without a double registration or an unregister of a receiver
     * that is not registered.
     */
    private var mClassicScanReceiver: ClassicScanReceiver? = null

    private var mContext: Context

    private var mSystemBluetoothReceiver: SystemBluetoothReceiver

    /**
     * Written only by notifyBluetoothScanStatusChanged and by the adapter-off receiver, and read
     * by isBLEScanning. Classic scan state has no such flag and is read live from the adapter's
     * isDiscovering.
     */
    @Volatile
    private var mIsBLEScanning: Boolean = false

    private var mOptions: BluetoothScannerOptions =
        BluetoothScannerOptions()

    private val mBluetoothScanListenerManager = BluetoothScanListenerManager()

    // 扫描类型：1：经典蓝牙，2、3：BLE
    private var mScanType = 2

    private val mHandler = Handler(Looper.getMainLooper(), this)

    /**
     * Devices already reported in the current scan. contains relies on BluetoothDevice equality,
     * which compares hardware addresses, so each address is reported once per scan.
     */
    private val mDiscoveredBLEDevices = mutableListOf<BluetoothDevice>()

    private val mDiscoveredClassicDevices = mutableListOf<BluetoothDevice>()

    /**
     * The adapter-state receiver is registered once for the lifetime of the singleton, so it also
     * sees the adapter turning off between scans.
     */
    init {
        mContext = context
        mSystemBluetoothReceiver = SystemBluetoothReceiver()

        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        context.registerReceiver(mSystemBluetoothReceiver, filter)
    }

    /**
     * 注册蓝牙扫描监听器
     */
    fun registerListener(listener: OnBluetoothScanListener) {
        mBluetoothScanListenerManager.registerListener(listener)
    }

    /**
     * 注销蓝牙扫描监听器
     */
    fun unregisterListener(listener: OnBluetoothScanListener) {
        mBluetoothScanListenerManager.unregisterListener(listener)
    }

    /**
     * 初始化扫描参数
     * @param options BluetoothScannerOptions 扫描参数
     */
    fun apply(options: BluetoothScannerOptions) : BluetoothScanner {
        // Copies the four option fields into a new object, so later scans read this copy.
        // Returning this allows getInstance(ctx).apply(opts).startScanDevice(2).
        mOptions = BluetoothScannerOptions(
            timeout = options.timeout,
            filterUUIDs = options.filterUUIDs,
            filterNames = options.filterNames,
            bleScanMode = options.bleScanMode
        )
        return this
    }

    /**
     * 开始扫描蓝牙设备
     * @param scanType Int 扫描类型
     * @return Boolean true：扫描指令下发成功，false：扫描指令下发失败
     */
    override fun startScanDevice(scanType: Int) : Boolean {
        // Checks run in a fixed order (permission, adapter, Bluetooth on), and each failure
        // returns false before mScanType changes.
        if (!BluetoothPermissionUtil.isScanGranted(mContext)) {
            Log.e(TAG, "startScanDevice :: 未授予蓝牙扫描权限")
            return false
        }

        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        }

        if (mBluetoothAdapter == null) {
            Log.e(TAG, "startScanDevice :: 设备不支持蓝牙")
            return false
        }

        if (!BluetoothUtil.isBluetoothEnable()) {
            Log.e(TAG, "startScanDevice :: 设备蓝牙未开启")
            return false
        }

        // The type numbers line up with Android's BluetoothDevice type constants (1 classic, 2 LE,
        // 3 dual). Both 2 and 3 run the same BLE scan and differ only in the value stored in
        // mScanType, which the classic device filter compares against a device's type.
        when(scanType) {
            1 -> {
                mScanType = scanType
                return startClassicScan()
            }
            2, 3 -> {
                mScanType = scanType
                return startBLEScan()
            }
            else -> {
                Log.e(TAG, "startScanDevice :: 不支持的扫描类型，scanType == $scanType")
            }
        }
        return false
    }

    /**
     * 停止扫描蓝牙设备
     * @return Boolean true：停止扫描指令下发成功，false：停止扫描指令下发失败
     */
    override fun stopScanDevice() : Boolean {
        if (!BluetoothPermissionUtil.isScanGranted(mContext)) {
            Log.e(TAG, "stopScanDevice :: 未授予蓝牙扫描权限")
            return false
        }

        if (mBluetoothAdapter == null) {
            Log.e(TAG, "stopScanDevice :: 设备不支持蓝牙")
            return false
        }

        if (!BluetoothUtil.isBluetoothEnable()) {
            Log.e(TAG, "stopScanDevice :: 设备蓝牙未开启")
            return false
        }

        // Chooses which scan to stop from the last type accepted by startScanDevice, not from what
        // is actually running.
        return when(mScanType) {
            3, 2 -> stopBLEScan()
            1 -> stopClassicScan()
            else -> {
                Log.e(TAG, "stopScanDevice :: 不支持的扫描类型，scanType == $mScanType")
                false
            }
        }
    }

    /**
     * 判断蓝牙扫描状态
     * @return Boolean true：BLE或经典蓝牙扫描中，false：未进行BLE或经典蓝牙扫描
     */
    override fun isScanning() : Boolean = isBLEScanning() || isClassicScanning()

    /**
     * 判断BLE蓝牙扫描状态
     * @return Boolean true：BLE扫描中，false：未进行BLE扫描
     */
    override fun isBLEScanning() : Boolean = mIsBLEScanning

    /**
     * 判断经典蓝牙扫描状态
     * @return Boolean true：经典蓝牙扫描中，false：未进行经典蓝牙扫描
     */
    override fun isClassicScanning(): Boolean {
        // Without the scan permission the adapter's isDiscovering is not read, and the answer is
        // false.
        if (!BluetoothPermissionUtil.isScanGranted(mContext)) {
            return false
        }

        return mBluetoothAdapter?.isDiscovering ?: false
    }

    override fun getScanType(): Int = mScanType

    /**
     * Runs on the main looper. Each branch checks that the scan is still running, because a scan
     * may have ended without its timeout message being removed, for example through a classic
     * discovery that the adapter was asked to cancel.
     */
    override fun handleMessage(msg: Message): Boolean {
        when(msg.what) {
            MSG_BLE_SCAN_TIMEOUT -> {
                if (isBLEScanning()) {
                    Log.w(TAG, "MSG_BLE_SCAN_TIMEOUT")
                    stopBLEScan()
                }
            }
            MSG_CLASSIC_SCAN_TIMEOUT -> {
                if (isClassicScanning()) {
                    Log.w(TAG, "MSG_CLASSIC_SCAN_TIMEOUT")
                    stopClassicScan()
                }
            }
        }
        return true
    }

    /**
     * 开始BLE扫描
     * @return Boolean true：BLE扫描已启动，false：BLE扫描未启动
     */
    private fun startBLEScan() : Boolean {
        // Both start methods read mOptions only when they start, so options applied later take
        // effect on the next fresh start.
        var timeout = mOptions.timeout
        val bleScanMode = mOptions.bleScanMode
        val filterUUIDs = mOptions.filterUUIDs

        // 默认扫描超时时间
        if (timeout <= 0L) {
            timeout = 8000L
        }

        // If a BLE scan is already running, only the timeout is restarted. The running scan keeps
        // its original filters and settings, while listeners are notified again and the
        // found-device list is cleared below.
        if (isBLEScanning()) {
            Log.i(TAG, "BLE蓝牙已在扫描中")
            mHandler.removeMessages(MSG_BLE_SCAN_TIMEOUT)
            mHandler.sendEmptyMessageDelayed(MSG_BLE_SCAN_TIMEOUT, timeout)
        } else {
            // Only one kind of scan runs at a time, so starting BLE stops a running classic
            // discovery. Because mScanType is already 2 or 3 here, that discovery's end is not
            // forwarded to listeners.
            if (isClassicScanning()) {
                stopClassicScan()
            }

            // The timer is armed before startScan, so a BLE scan ends after timeout ms, for
            // example 8000 when options.timeout is 0.
            mHandler.removeMessages(MSG_BLE_SCAN_TIMEOUT)
            mHandler.sendEmptyMessageDelayed(MSG_BLE_SCAN_TIMEOUT, timeout)

            // One service-UUID filter per configured UUID. An empty UUID list gives an empty
            // filter list, and the scan then reports every advertiser.
            val scanFilterList = mutableListOf<ScanFilter>()
            filterUUIDs.forEach {
                val filter = ScanFilter.Builder()
                    .setServiceUuid(ParcelUuid(it))
                    .build()
                scanFilterList.add(filter)
            }

            val builder = ScanSettings.Builder()
                .setScanMode(bleScanMode)

            // setMatchMode exists only from API 23, hence the version check.
            if (AndroidVersionUtil.hasAndroid6()) {
                builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
            }

            if (mBluetoothLeScanner == null) {
                mBluetoothLeScanner = mBluetoothAdapter?.bluetoothLeScanner
            }
            mBluetoothLeScanner?.startScan(scanFilterList, builder.build(), mBLEScanCallback)
            Log.i(TAG, "开始BLE扫描")
        }

        // Sets mIsBLEScanning to true once listeners are told. The list is cleared afterwards, so
        // every device found from now on counts as new.
        notifyBluetoothScanStatusChanged(isBLE = true, isScanning = true)
        mDiscoveredBLEDevices.clear()
        return true
    }

    /**
     * 开始经典蓝牙扫描
     */
    private fun startClassicScan(): Boolean {
        var timeout = mOptions.timeout
        if (timeout <= 0L) {
            timeout = 8000L
        }

        // An already running discovery is reused: its list is cleared, its timer is restarted and
        // listeners are told it is running. For a fresh start, listeners hear of it from the
        // ACTION_DISCOVERY_STARTED broadcast instead.
        if (isClassicScanning()) {
            Log.i(TAG, "经典蓝牙已在扫描中")
            mDiscoveredClassicDevices.clear()
            mHandler.removeMessages(MSG_CLASSIC_SCAN_TIMEOUT)
            mHandler.sendEmptyMessageDelayed(MSG_CLASSIC_SCAN_TIMEOUT, timeout)
            notifyBluetoothScanStatusChanged(isBLE = false, isScanning = true)
            return true
        } else {
            if (isBLEScanning()) {
                // mScanType is already 1 at this point, so this BLE stop clears mIsBLEScanning but
                // is not forwarded to listeners.
                stopBLEScan()
            }
        }

        // The receiver must be registered before startDiscovery so the STARTED broadcast is not
        // missed. It is removed again if discovery was refused.
        registerClassicScanReceiver()
        val startDiscovery = mBluetoothAdapter?.startDiscovery()
        Log.i(TAG, "开始经典蓝牙扫描，startDiscovery == $startDiscovery")
        if (startDiscovery != true) {
            unregisterClassicScanReceiver()
        }
        // Returns true only when the adapter exists and startDiscovery returned true; a null or
        // false result gives false.
        return startDiscovery?.takeIf { it } ?: false
    }

    /**
     * 停止BLE扫描
     * @return Boolean true：BLE扫描指令下发成功，false：BLE扫描指令下发失败
     */
    private fun stopBLEScan() : Boolean {
        if (!BluetoothPermissionUtil.isScanGranted(mContext)) {
            Log.e(TAG, "stopBLEScan :: 未授予蓝牙扫描权限")
            return false
        }

        if (mBluetoothAdapter == null) {
            Log.e(TAG, "stopBLEScan :: 设备不支持蓝牙")
            return false
        }

        if (!BluetoothUtil.isBluetoothEnable()) {
            Log.e(TAG, "stopBLEScan :: 设备蓝牙未开启")
            return false
        }

        // Stopping when no BLE scan is running still returns true, so a repeated stop is harmless.
        if (isBLEScanning()) {
            Log.i(TAG, "停止BLE扫描")
            mBluetoothLeScanner?.stopScan(mBLEScanCallback)
            mHandler.removeMessages(MSG_BLE_SCAN_TIMEOUT)
            notifyBluetoothScanStatusChanged(isBLE = true, isScanning = false)
        }
        return true
    }

    /**
     * 停止经典蓝牙扫描
     * @return Boolean true：停止经典蓝牙扫描指令下发成功，false：停止经典蓝牙扫描指令下发失败
     */
    private fun stopClassicScan(): Boolean {
        if (!BluetoothPermissionUtil.isScanGranted(mContext)) {
            Log.e(TAG, "stopClassicScan :: 未授予蓝牙扫描权限")
            return false
        }

        if (mBluetoothAdapter == null) {
            Log.e(TAG, "stopClassicScan :: 设备不支持蓝牙")
            return false
        }

        // With Bluetooth off no FINISHED broadcast is expected, so the receiver is removed here
        // and the scan counts as stopped.
        if (!BluetoothUtil.isBluetoothEnable()) {
            Log.e(TAG, "stopClassicScan :: 设备蓝牙未开启")
            unregisterClassicScanReceiver()
            return true
        }

        if (!isClassicScanning()) {
            return true
        }

        // A successful cancel only removes the timer. The receiver is unregistered and listeners
        // are notified later, when ACTION_DISCOVERY_FINISHED arrives.
        val cancelDiscovery = mBluetoothAdapter?.cancelDiscovery()
        Log.i(TAG, "停止经典蓝牙扫描，cancelDiscovery == $cancelDiscovery")

        if (cancelDiscovery != null && cancelDiscovery) {
            mHandler.removeMessages(MSG_CLASSIC_SCAN_TIMEOUT)
            return true
        }

        return false
    }

    /**
     * Case-sensitive substring match against any configured name, and an empty list accepts every
     * name. With ["Band"], "MiBand 5" passes, "Watch" fails, and with [] both pass.
     */
    private fun isFilterDevice(deviceName: String): Boolean {
        val filterNames = mOptions.filterNames
        filterNames.forEach {
            if (deviceName.contains(it)) {
                return true
            }
        }
        return filterNames.isEmpty()
    }

    /**
     * 通知蓝牙扫描状态变更
     * @param isBLE Boolean true：BLE扫描，false：经典蓝牙扫描
     * @param isScanning Boolean true：开始扫描，false：停止扫描
     */
    private fun notifyBluetoothScanStatusChanged(isBLE: Boolean, isScanning: Boolean) {
        Log.i(TAG, "notifyBluetoothScanStatusChanged :: isBLE == $isBLE, isScanning == $isScanning")
        // Listeners hear only events of the kind that matches mScanType. With mScanType 1, a BLE
        // stop is dropped; with 2 or 3, classic events are dropped.
        when(mScanType) {
            2, 3 -> {
                if (isBLE) {
                    mBluetoothScanListenerManager.onBluetoothScanStatusChanged(
                        isBLE = true,
                        isScanning = isScanning
                    )
                }
            }
            1 -> {
                if (!isBLE) {
                    mBluetoothScanListenerManager.onBluetoothScanStatusChanged(
                        isBLE = false,
                        isScanning = isScanning
                    )
                }
            }
        }
        // Only BLE notifications change this flag, and this is the only place it becomes
        // true. It is written after listeners are called, so a listener that calls isBLEScanning()
        // during the callback sees the old value.
        if (isBLE) {
            mIsBLEScanning = isScanning
        }
    }

    /**
     * 监听蓝牙状态变更
     */
    private inner class SystemBluetoothReceiver : BroadcastReceiver() {
        /**
         * On STATE_OFF, every pending timeout is removed and all scan state is reset directly,
         * without notifying listeners. The classic receiver is unregistered because no FINISHED
         * broadcast can follow.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                val action = intent.action
                if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
                    // The default 0 matches no STATE_* value, so an intent without the extra is
                    // ignored.
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                    if (BluetoothAdapter.STATE_OFF == state) {
                        Log.e(TAG, "ACTION_STATE_CHANGED :: STATE_OFF")
                        mHandler.removeCallbacksAndMessages(null)
                        mIsBLEScanning = false
                        mDiscoveredBLEDevices.clear()
                        mDiscoveredClassicDevices.clear()
                        unregisterClassicScanReceiver()
                    }
                }
            }
        }
    }

    /**
     * 监听经典蓝牙扫描状态和设备发现
     */
    private inner class ClassicScanReceiver() : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                val action = intent.action
                when (action) {
                    // A fresh discovery is reported and timed from here rather than from
                    // startClassicScan, so the timeout counts from when the adapter actually
                    // began.
                    BluetoothAdapter.ACTION_DISCOVERY_STARTED -> { // 蓝牙扫描开始
                        Log.i(TAG, "ACTION_DISCOVERY_STARTED")
                        var timeout = mOptions.timeout
                        if (timeout <= 0L) {
                            timeout = 8000L
                        }
                        mDiscoveredClassicDevices.clear()
                        notifyBluetoothScanStatusChanged(isBLE = false, isScanning = true)
                        mHandler.removeMessages(MSG_CLASSIC_SCAN_TIMEOUT)
                        mHandler.sendEmptyMessageDelayed(MSG_CLASSIC_SCAN_TIMEOUT, timeout)
                    }
                    BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> { // 蓝牙扫描结束
                        Log.i(TAG, "ACTION_DISCOVERY_FINISHED")
                        mHandler.removeMessages(MSG_CLASSIC_SCAN_TIMEOUT)
                        // Ending a discovery, whether by timeout, cancel or natural completion,
                        // unregisters this receiver, so a new classic start registers a fresh one.
                        unregisterClassicScanReceiver()
                        notifyBluetoothScanStatusChanged(isBLE = false, isScanning = false)
                    }
                    BluetoothDevice.ACTION_FOUND -> { // 发现蓝牙设备
                        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                        // -127 is used as the RSSI when the broadcast carries none.
                        val rssi: Short = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, -127)
                        if (device != null) {
                            val deviceName = device.name
                            val deviceType = device.type
                            // Passes devices whose type equals mScanType or that are dual-mode.
                            // With mScanType 1, classic and dual devices pass and LE-only devices
                            // are skipped.
                            if (mScanType == deviceType || deviceType == BluetoothDevice.DEVICE_TYPE_DUAL) {
                                // Unnamed devices are skipped, because name filtering and the
                                // reported message both need a name. The duplicate check keeps one
                                // report per device per discovery.
                                if (deviceName != null
                                    && isFilterDevice(deviceName)
                                    && !mDiscoveredClassicDevices.contains(device)
                                ) {
                                    mDiscoveredClassicDevices.add(device)
                                    val scanMsg = BluetoothScanMsg(
                                        deviceName,
                                        rssi.toInt(),
                                        deviceType,
                                        device.address,
                                        device.bondState,
                                        null
                                    )
                                    Log.i(TAG, "onBluetoothScanResult :: 扫描到符合过滤条件的BLE设备，$scanMsg")
                                    mBluetoothScanListenerManager.onBluetoothScanResult(device, scanMsg)
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    private val mBLEScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            // Results without a scan record are dropped, because its bytes are passed to listeners
            // as advertising data.
            if (result != null && result.scanRecord != null) {
                val device = result.device
                val deviceName = device.name
                // Same acceptance rule as classic discovery: a non-null name, not yet reported in
                // this scan, and passing the name filter.
                if (deviceName != null
                        && !mDiscoveredBLEDevices.contains(device)
                        && isFilterDevice(deviceName)
                ) {
                    mDiscoveredBLEDevices.add(device)
                    val deviceRSSI = result.rssi
                    val deviceType = device.type
                    val deviceAddress = device.address
                    val deviceBondState = device.bondState
                    val advertisingData = result.scanRecord?.bytes
                    val scanMsg = BluetoothScanMsg(deviceName, deviceRSSI, deviceType,
                    deviceAddress, deviceBondState, advertisingData)
                    Log.i(TAG, "onBluetoothScanResult :: 扫描到符合过滤条件的BLE设备，$scanMsg")
                    mBluetoothScanListenerManager.onBluetoothScanResult(device, scanMsg)
                }
            }
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            Log.e(TAG, "onScanFailed :: 扫描失败，errorCode == $errorCode")
            mBluetoothScanListenerManager.onBluetoothScanFailed(BluetoothScanError(errorCode))
            // Listeners get the error first. The status change then clears mIsBLEScanning, but it
            // leaves the timeout message in place; handleMessage ignores it because the flag is
            // already false.
            notifyBluetoothScanStatusChanged(isBLE = true, isScanning = false)
        }
    }

    private fun registerClassicScanReceiver() {
        if (mClassicScanReceiver == null) {
            Log.d(TAG, "registerClassicScanReceiver")
            mClassicScanReceiver = ClassicScanReceiver()
            // Covers the three actions ClassicScanReceiver handles: discovery started, discovery
            // finished and device found.
            val intentFilter = IntentFilter()
            intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
            intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            intentFilter.addAction(BluetoothDevice.ACTION_FOUND)
            mContext.registerReceiver(mClassicScanReceiver, intentFilter)
        }
    }

    private fun unregisterClassicScanReceiver() {
        if (mClassicScanReceiver != null) {
            Log.d(TAG, "unregisterClassicScanReceiver")
            mContext.unregisterReceiver(mClassicScanReceiver)
            mClassicScanReceiver = null
        }
    }
}
