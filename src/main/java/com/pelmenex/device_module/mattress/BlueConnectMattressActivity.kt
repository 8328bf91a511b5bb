/*
 * Lets the user pair with a mattress over Bluetooth and then send it a 2.4 GHz Wi-Fi network name
 * and password. The search button opens a dialog and starts a scan. onScanResult keeps advertisers
 * named after the last five IMEI characters, and a dialog choice reaches connectOneDevice. The
 * bleListener callback then swaps to the Wi-Fi layout and fills the SSID spinner from the phone's
 * scan results. Choosing an SSID sets wifiSSid and psdType, and the send button frames the
 * credentials with an XOR checksum and queues them on ThreadExecutorManager. isSuccess is shared
 * between sendMyWifiToDevice, the send button and onDestroy, and decides whether the Bluetooth
 * link survives the activity.
 */
package com.pelmenex.device_module.mattress

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.base_ble.BaseBluetoothHelper
import com.pelmenex.ble_module.base_ble.BlueConnectBackListener
import com.pelmenex.ble_module.pelmenex.bean.WristBand
import com.pelmenex.ble_module.pelmenex.utils.ByteUtil
import com.pelmenex.ble_module.scan.IScanCallback
import com.pelmenex.ble_module.scan.Scanner
import com.pelmenex.ble_module.task.ThreadExecutorManager
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.databinding.DeviceModuleMattressConnectMainBinding
import com.pelmenex.device_module.mattress.view.MattressSearchDialog
import com.pelmenex.lib_common.dialog.LoadingDialog
import kotlin.experimental.xor

class BlueConnectMattressActivity : DeviceModuleBaseActivity(), IScanCallback {
    private lateinit var binding: DeviceModuleMattressConnectMainBinding
    private lateinit var bleDialog: MattressSearchDialog
    /**
     * Set to true only after a credential frame has been queued; while it stays false, onDestroy
     * drops the Bluetooth connection.
     */
    private var isSuccess = false
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Holds at most one device, because onScanResult clears the list before each add.
     */
    private val deviceList = ArrayList<WristBand>()
    private var wifiSSid: String = ""
    /**
     * Security descriptor sent with the credentials; it keeps this default until an SSID chosen in
     * the spinner matches a scan result.
     */
    private var psdType: String = "WPA2PSK,TKIP,"

    /**
     * Replaced in initData by the last five IMEI characters and used to match advertised device
     * names.
     */
    private var bandName = "00000"
    /**
     * Holds only the 2.4 GHz results, in the same order as the spinner entries built from them.
     */
    private val wifiScanResults = ArrayList<ScanResult>()

    /**
     * The order matters: initView creates loadingDialog and initData creates bleDialog before
     * initListener attaches listeners to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModuleMattressConnectMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleText(getString(R.string.mat_set_network_str))
        setLeftBackTo()
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        loadingDialog = LoadingDialog(this)

        // 过滤非法字符
        val allowedPattern =
            "[^a-zA-Z0-9!@#\$%^&*()_+{}|:\"<>?\\-=\\[\\]',./;]".toRegex()
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            val incomingText = source.subSequence(start, end).toString()
            if (allowedPattern.matches(incomingText)) {
                allowedPattern.matches(dest.toString() + incomingText)
            }
            ""
        }

        // The visible-password variation shows the Wi-Fi password as plain text while it is typed.
        binding.matWifiSetLayout.matWifiPsd.inputType =
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        // Every spinner selection updates wifiSSid and psdType, so the values sent are those of
        // the last SSID picked.
        binding.matWifiSetLayout.matWifiSinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val selectedValue = parent.getItemAtPosition(position) as String
                    saveSSidAndPsdType(selectedValue)
                }

                override fun onNothingSelected(parent: AdapterView<*>) {

                }
            }
    }

    /**
     * From Android 12 (S) only BLUETOOTH_SCAN is checked; on older releases both BLUETOOTH and
     * BLUETOOTH_ADMIN must be granted.
     */
    private fun hasBluetoothScanPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(
                this, Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                this, Manifest.permission.BLUETOOTH
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this, Manifest.permission.BLUETOOTH_ADMIN
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Request code 1 is for the Android 12+ set and 2 for the legacy set;
     * onRequestPermissionsResult tells them apart by these codes.
     */
    private fun requestBluetoothScanPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
                1
            )
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN),
                2
            )
        }
    }

    /**
     * Neither branch changes state, so the search button checks the permission again on each click
     * before scanning.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permissions granted
                } else {
                    // Permissions denied
                }
            }

            2 -> {
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    // Permissions granted
                } else {
                    // Permissions denied
                }
            }
        }
    }

    /**
     * Searches wifiScanResults for the chosen SSID and turns its capabilities string into the
     * descriptor format sent to the device.
     */
    private fun saveSSidAndPsdType(selectedItem: String) {
        AwLog.i("MattressTag", "这里选择了1个哦-$selectedItem")
        wifiSSid = selectedItem

        wifiScanResults.forEachIndexed { index, scanResult ->
            if (wifiSSid == scanResult.SSID) {
                psdType = scanResult.capabilities

                // WPA2 is tested first, and TKIP before CCMP, so
                // "[WPA-PSK-TKIP][WPA2-PSK-CCMP][ESS]" becomes "WPA2PSK,TKIP,",
                // "[WPA2-PSK-CCMP][ESS]" becomes "WPA2PSK,AES,", and a string with no WPA or WEP
                // marker becomes "OPEN,NONE,".
                psdType = when {
                    psdType.contains("WPA2-") -> {
                        if (psdType.contains("TKIP")) {
                            "WPA2PSK,TKIP,"
                        } else if (psdType.contains("CCMP")) {
                            "WPA2PSK,AES,"
                        } else {
                            "WPA2PSK,"
                        }
                    }

                    psdType.contains("WPA-") -> {
                        if (psdType.contains("TKIP")) {
                            "WPAPSK,TKIP,"
                        } else if (psdType.contains("CCMP")) {
                            "WPAPSK,AES,"
                        } else {
                            "WPAPSK,"
                        }
                    }

                    psdType.contains("WEP") -> {
                        "SHARED,WEP-H,"
                    }

                    else -> {
                        "OPEN,NONE,"
                    }
                }
                // The first scan result with the same SSID wins. If no result matches, psdType
                // keeps its previous value.
                return
            }
        }
    }

    /**
     * Asks for the scan permissions, derives bandName and registers bleListener with the shared
     * Bluetooth helper; onDestroy removes that listener again.
     */
    private fun initData() {
        if (!hasBluetoothScanPermission()) {
            requestBluetoothScanPermission()
        }
        // Example: an IMEI ending in "12345" gives bandName "12345", so onScanResult accepts
        // "PKU-12345" or "Cocci-12345".
        bandName = ContextUtil.getDeviceImei()
            .substring(ContextUtil.getDeviceImei().length - 5)
        BaseBluetoothHelper.getInstance().initMContext(applicationContext)
        bleDialog = MattressSearchDialog(this, 1)
        BaseBluetoothHelper.getInstance().addBlueListener(bleListener)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The listener is removed first so the helper no longer calls back into the destroyed
     * activity. The link is kept only after a successful send.
     */
    override fun onDestroy() {
        BaseBluetoothHelper.getInstance().removeBlueListener(bleListener)
        if (!isSuccess) {
            BaseBluetoothHelper.getInstance().disconnectLastDevice()
        }
        super.onDestroy()
    }

    /**
     * Registers this activity for scan callbacks and wires the search, Wi-Fi rescan and send
     * buttons plus the dialog selection.
     */
    private fun initListener() {
        Scanner.getInstance(this).setIScanCallback(this)
        binding.matSearchBle.setOnClickListener {
            if (!hasBluetoothScanPermission()) {
                requestBluetoothScanPermission()
                return@setOnClickListener
            }
            bleDialog.showMyDialog()
            BluetoothOperation.startScan(ContextUtil.app)
        }

        binding.matWifiSetLayout.matWifiScanBtn.setOnClickListener {
            getPhoneWifiInfoList()
        }

        // sendMyWifiToDevice returns early on an empty SSID, a missing password or invalid
        // characters, and shows a toast; in those cases isSuccess is unchanged and the activity
        // stays open.
        binding.matWifiSetLayout.matWifiSendBtn.setOnClickListener {
            sendMyWifiToDevice()
            // isSuccess is set by a completed send, so onDestroy keeps the Bluetooth link open for
            // the success screen.
            if (!isSuccess) return@setOnClickListener
            startActivity(Intent(this, BlueMattressSuccessActivity::class.java))
            finish()
        }

        bleDialog.setSelectedListener(object : MattressSearchDialog.OnSelectedListener {
            override fun onLengthSelected(length: Int) {
                connectOneDevice(length)
            }
        })
    }

    /**
     * Stops scanning before connecting. The loading dialog stays up until bleListener reports the
     * result; both outcomes dismiss it.
     */
    private fun connectOneDevice(number: Int) {
        BluetoothOperation.stopScan(this)
        loadingDialog.show()
        loadingDialog.setMessage(getString(R.string.device_module_connecting))
        val isConnect = BaseBluetoothHelper.getInstance().connect(this, deviceList[number])
        AwLog.i("MattressTag", "连接的桩体阿是： $isConnect")
    }

    /**
     * Connection results may arrive off the UI thread, so connectBlueBack switches to it before
     * touching views. A successful connect moves straight to Wi-Fi setup.
     */
    val bleListener: BlueConnectBackListener = object : BlueConnectBackListener {
        override fun connectBlueBack(connect: Boolean, status: Int) {
            runOnUiThread {
                if (connect) {
                    getPhoneWifiInfoList()
                } else {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.jx_firmware_upgrade_connect_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                    loadingDialog.dismiss()
                }
            }
        }

        override fun notifyInit() {
        }

        override fun responseDataStr(dataType: Int, dataStr: String?) {
        }
    }

    fun mergeByteArrays(array1: ByteArray, array2: ByteArray): ByteArray {
        return array1 + array2
    }

    /**
     * The frame is 0xA5 0x5A, then byteData1 followed by byteDat2, then one XOR checksum byte. The
     * checksum covers the data only, not the two header bytes.
     */
    fun getSendCmdBytes(byteData1: ByteArray, byteDat2: ByteArray): ByteArray {
        //固定数据 head
        val head = byteArrayOf(
            0xA5.toByte(), 0x5A.toByte()
        )
        val bytes: ByteArray = mergeByteArrays(byteData1, byteDat2)
        // Example: data 0x01 0x02 0x04 gives 0x01 xor 0x02 xor 0x04 = 0x07, so the frame is A5 5A
        // 01 02 04 07.
        var byteSum: Byte = bytes[0]
        for (i in 1 until bytes.size) {
            byteSum = byteSum xor bytes[i]
        }
        return head + bytes + byteArrayOf(byteSum)
    }

    /**
     * Called after connecting and from the rescan button. It hides the Bluetooth layout, shows the
     * Wi-Fi form and rebuilds the spinner from the WifiManager's last scan results.
     */
    fun getPhoneWifiInfoList() {
        AwLog.i("MattressTag", "这里开始显示wifi的UI了 " + ContextUtil.getMyCacheImei())
        loadingDialog.dismiss()
        binding.matBleLayout.visibility = View.GONE
        binding.matWifiSetLayout.root.visibility = View.VISIBLE
        binding.matWifiSetLayout.matShowBleType.text =
            ContextUtil.getMyCacheDevice() + getString(R.string.device_module_ble_connect_statue_1)
        // 获取系统WifiManager
        val mWifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager

        if (!mWifiManager.isWifiEnabled) {
            // 开启Wifi
            mWifiManager.setWifiEnabled(true)
        }
        // 读取扫描到的热点，只保留2.4G频段
        wifiScanResults.clear()
        // getScanResults returns the results cached by the system; this method does not start a
        // new scan.
        val wifiList = mWifiManager.getScanResults()
        val wifiListName = ArrayList<String>()
        wifiList.forEach {
            // The range 2400 until 2484 keeps 2400 to 2483 MHz, so 5 GHz networks never reach the
            // spinner or wifiScanResults.
            if (it.frequency in 2400 until 2484) {
                AwLog.i("MattressTag", "${it.SSID}的频道是>>/ ${it.frequency}")
                wifiScanResults.add(it)
                wifiListName.add("${it.SSID}")
            }
        }


        // 创建一个数组适配器来填充Spinner
        val adapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_item, wifiListName.toTypedArray()
        )

        // 设置下拉列表的样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // 将适配器绑定到Spinner上
        binding.matWifiSetLayout.matWifiSinner.adapter = adapter

    }

    /**
     * Accepts ASCII letters, digits, punctuation and whitespace; an empty string also matches,
     * which lets open networks pass with no password.
     */
    fun isValidString(input: String): Boolean {
        val regex = "^[a-zA-Z0-9\\p{Punct}\\s]*$".toRegex()
        return regex.matches(input)
    }

    /**
     * The frame carries the IMEI bytes, a two-byte size, then the message. The checks run in order
     * (SSID, password presence, character set) and each one stops at its first failure.
     */
    fun sendMyWifiToDevice() {
        val cmd01Data = ContextUtil.getDeviceImei().toByteArray(Charsets.UTF_8)
        if (wifiSSid.isEmpty()) {
            Toast.makeText(this, getString(R.string.mat_set_wifi_empty_str), Toast.LENGTH_SHORT)
                .show()
            return
        }
        val psd = binding.matWifiSetLayout.matWifiPsd.text.toString().trim()
        // Only networks mapped to "OPEN,NONE," may have an empty password.
        if (psdType != "OPEN,NONE," && psd.isEmpty()) {
            Toast.makeText(this, getString(R.string.empty_password), Toast.LENGTH_SHORT).show()
            return
        }
        if (!isValidString(psd)) {
            Toast.makeText(this, getString(R.string.mat_set_wifi_psd_str), Toast.LENGTH_SHORT)
                .show()

            return
        }
        AwLog.i("MattressTag", "${wifiSSid}的密码是>>/ ******")
        //准备写入
        val ssidAsciiBytes: ByteArray = wifiSSid.toByteArray(Charsets.UTF_8)
        val psdAsciiBytes = psd.toByteArray(Charsets.UTF_8)
        // The message is the type byte 0x96, the SSID length, the password length, the SSID bytes,
        // the password bytes and two zero bytes. toByte keeps only the low 8 bits of each length,
        // so 300 would be sent as 44.
        val message = byteArrayOf(
            0x96.toByte(), // 消息类型
            ssidAsciiBytes.size.toByte(),
            psdAsciiBytes.size.toByte(),
        ) + ssidAsciiBytes + psdAsciiBytes + byteArrayOf(
            0x00.toByte(), 0x00.toByte()
        )

        // Example: SSID "ab" and password "12345678" give a message of 3 + 2 + 8 + 2 = 15 bytes.
        // ByteUtil.intToByteBig turns 15 into two bytes, and the checksum then covers the IMEI,
        // the size and the message.
        val sizeData = ByteUtil.intToByteBig(message.size, 2)

        // 计算校验和
        val command = getSendCmdBytes(cmd01Data, sizeData + message)
        AwLog.v(
            "MattressTag",
            "计算出来的内容 ==size :" + command.size + "写入特征 + 成功"
        )
        // The frame is handed to the write queue, and isSuccess is set right after, without
        // waiting for the write to finish.
        ThreadExecutorManager.getInstance().addMattressWriteData(command)
        isSuccess = true
    }

    /**
     * Only names of the form "PKU-" or "Cocci-" followed by bandName are accepted. Each match
     * replaces deviceList's contents and appends the name to the dialog.
     */
    override fun onScanResult(
        device: BluetoothDevice, rssi: Int, scanRecord: ByteArray?, nameFromScanRecord: String?
    ) {
        if (nameFromScanRecord != null && (nameFromScanRecord == "PKU-$bandName" || nameFromScanRecord == "Cocci-$bandName")) {
            deviceList.clear()
            val wristBand = WristBand(device.name, device.address).apply {
                setSdkType(9)
            }
            AwLog.i("MattressTag", "这里添加了设备哦哦哦哦哦哦: $nameFromScanRecord")
            deviceList.add(wristBand)
            val display: String = wristBand.name
            bleDialog.addDialogData(display)
        }
    }

    /**
     * No-result and error callbacks from the scanner are ignored, so the search dialog gets no
     * entries in those cases.
     */
    override fun onScanNothing() {

    }

    override fun onError(code: Int) {

    }
}
