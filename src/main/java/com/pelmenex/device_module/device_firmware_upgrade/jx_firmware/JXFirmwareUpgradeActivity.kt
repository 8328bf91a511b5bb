/*
 * Runs a firmware upgrade for a classic-Bluetooth device over an SPP link: it asks a server
 * whether newer firmware exists, finds and connects the device, downloads or reuses the image
 * file, then streams it through OTAManager while showing progress. Control runs from the
 * permission grant into initData and checkUpUrl, whose success opens the scan dialog; tapping a
 * listed device connects it, and the upgrade button leads through beginDownloadFile and the
 * download callback to beginWriteFileToDevice. OTAManager reports back through the OTAListener
 * methods, and onStatus resumes the write once preparation reaches status 3. Shared flags such as
 * mConnect, upingFirmware, errorType and mOTAStatus tie the steps together and decide what the
 * buttons and back navigation do.
 */
package com.pelmenex.device_module.device_firmware_upgrade.jx_firmware

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.actions.bluetooth.ota.OTAManager
import com.actions.bluetooth.ota.RemoteStatus
import com.actions.ibluz.factory.BluzDeviceFactory
import com.actions.ibluz.factory.IBluzDevice
import com.blankj.utilcode.util.LogUtils
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.BaseActionUtils
import com.pelmenex.device_module.common.Bluetooth.receiver.BluetoothCallbackReceiver
import com.pelmenex.device_module.common.Bluetooth.sync.proto.ProtoBufUpdate
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.network.callback.MyCallback
import com.pelmenex.device_module.common.network.data.req.FwUpdate
import com.pelmenex.device_module.common.network.data.resp.FwUpdateReturnMessage
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.common.utils.Utils
import com.pelmenex.device_module.common.view.dialog.TipDialog
import com.pelmenex.device_module.databinding.DeviceModuleJxUpgradeMainBinding
import com.pelmenex.device_module.device_firmware_upgrade.ContractLetterAdapter
import com.pelmenex.device_module.device_firmware_upgrade.DeviceUtil
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.CallbackHandler
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.NewDownloadServiceBiz
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.lib_common.dialog.DialogRemindStyle
import com.pelmenex.lib_common.toast.ToastUtils
import com.jieli.jl_bt_ota.interfaces.BtEventCallback
import com.jieli.jl_bt_ota.util.JL_Log
import java.io.File
import java.util.UUID

/**
 * Screen that also acts as the OTAManager listener, so every upgrade state change, progress step
 * and error from the library lands in this class.
 */
class JXFirmwareUpgradeActivity : DeviceModuleBaseActivity(), OTAManager.OTAListener {

    /**
     * Clears the disabled state of the two action buttons; BleReceiver removes any pending post of
     * it once the Bluetooth layer reports init.
     */
    private val scanTimeoutRunnable = ScanTimeoutRunnable()

    /**
     * Last OTA percentage shown, so onProgress redraws only when the whole-number percentage
     * changes.
     */
    private var upProgress = 0

    private lateinit var binding: DeviceModuleJxUpgradeMainBinding
    private var mScanDialog: AlertDialog? = null
    private lateinit var mProgressBarScan: ProgressBar

    /**
     * Backing list shared with jxAdapter; the discovery and connection listeners mutate it in
     * place and then notify the adapter.
     */
    private val mDeviceList = mutableListOf<JXDeviceEntry>()
    private lateinit var jxAdapter: JXDeviceListAdapter
    private lateinit var mViewDialog: View
    /**
     * Created in initBluzDevice only after permissions pass; stays null if they are denied, which
     * onDestroy checks before releasing anything.
     */
    private var mBluzConnector: IBluzDevice? = null
    private var mConnectDevice: BluetoothDevice? = null
    private lateinit var mOTAManager: OTAManager
    private var mBondDevice: BluetoothDevice? = null
    /**
     * Guards against starting a second discovery while one runs; set when discovery starts and
     * cleared in onDiscoveryFinished.
     */
    private var isConnecting: Boolean = false
    /**
     * Becomes true only from the connection callbacks (state 11); beginWriteDataDevice refuses to
     * download until it is set.
     */
    private var mConnect: Boolean = false
    /**
     * True while a download or device write is in progress; it blocks file selection in the list
     * and makes back show a tip dialog instead of closing.
     */
    private var upingFirmware: Boolean = false
    private var firwFilePath: String = ""
    /**
     * Holds either the firmware download link or the literal "60001" returned by checkUpUrl when
     * the server has nothing newer; empty means the check has not succeeded.
     */
    private var upFileUrl: String = ""
    private val downCall = DownCallbackHandler()
    private var testSdFileList = mutableListOf<String>()
    private val bleStatueReceiver = BleReceiver()
    private var hasClickUp: Boolean = false
    /**
     * Decides what the status button does: 0 closes the screen, 4 reruns the server check, any
     * other value retries beginWriteDataDevice.
     */
    private var errorType = -1
    private val progressRunnable = ProgressRunnable()
    val handler = Handler(Looper.getMainLooper())
    var tipDialog: TipDialog? = null
    private var urlFileName: String = ""
    private var isStartOTA: Boolean = false
    private var isInitOta = false
    /**
     * Mirrors the last OTAManager status; it starts at 1 so the first initPrepare call takes the
     * file-loading branch.
     */
    private var mOTAStatus: Int = 1
    private var mOTAVersion = ""
    /**
     * Set when prepare() is issued so that the later onStatus(3) knows to start the upgrade
     * automatically.
     */
    var prepareing = false

    /**
     * Cleared when any runtime Bluetooth permission is refused; beginWriteDataDevice then only
     * shows a toast.
     */
    private var hasBluetoothPre: Boolean = true

    private val PERMISSIONS_31 = arrayOf(
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT,
    )

    //定义权限请求的 contract 对象
    val requestMultiplePermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            var hasPre = true
            for (ret in result.entries) {
                if (ret.value) {
                    LogUtils.v("权限" + ret.key + "被授予")
                } else {
                    hasPre = false
                    hasBluetoothPre = false
                    LogUtils.v("权限" + ret.key + "被拒绝")
                }
            }
            if (hasPre) {
                initData()
            }
        }

    /**
     * Records in isInitOta when a connection event arrives with status 1.
     */
    private val mBtEventCallback = object : BtEventCallback() {
        override fun onConnection(device: BluetoothDevice, status: Int) {
            JL_Log.e("zzc222", "-onConnection- $device\tstatus = $status")
            if (status == 1) {
                isInitOta = true
            }
        }
    }

    /**
     * Sets up the views and the scan dialog first, then starts the permission flow, which leads
     * into initData and the server check.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModuleJxUpgradeMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.keepScreenOn = true
        binding.ctpProgress.progress = 0
        setLeftBackTo()
        setTitleText(getString(R.string.device_module_setting_firmware_upgrade))
        initLetterView()
        initBluetoothPre()
        binding.beginUpBtn.setOnClickListener {
            beginWriteDataDevice()
        }
        // The status button doubles as close, retry-check or retry-upgrade depending on errorType;
        // for the retry cases it first restores the upgrade views and zeroes the progress bar.
        binding.ctpStatusBtn.setOnClickListener {
            if (errorType == 0) {
                finish()
            } else {
                binding.ctpCanUpgrade.visibility = View.VISIBLE
                binding.ctpCanNotUpgrade.visibility = View.GONE
                binding.contractSelectRecycle.visibility = View.VISIBLE
                binding.ctpProgress.progress = 0
                if (errorType == 4) {
                    checkUpUrl()
                } else {
                    beginWriteDataDevice()
                }
            }
        }
        binding.selectMyFile.setOnClickListener {
        }
        binding.beginScanBtn.setOnClickListener {
            scanMyDevice()
        }
    }

    var REQUESTCODE_FROM_ACTIVITY = 1000

    /**
     * Discovery is started only once until onDiscoveryFinished clears isConnecting, but the dialog
     * is shown on every call so the user can still pick a device.
     */
    private fun scanMyDevice() {
        if (!isConnecting) {
            mBluzConnector?.startDiscovery()
            isConnecting = true
        }
        showScannerDialog()
    }

    /**
     * Loads the firmware image into OTAManager and asks it to prepare, or reports that preparation
     * is already done; returns whether the caller may go on to writeFileOTA.
     */
    private fun initPrepare(): Boolean {
        when (mOTAStatus) {
            1 -> {
                // Status 1 accepts only an existing file whose name ends in ".bin", e.g.
                // ".../upgrade/haha_fw.bin" passes while a ".zip" path shows the no-firmware
                // toast.
                val filePath = AppConfigUtil.getBaseSdPath() + "/upgrade/"
                val fileFile = File(filePath)
                val file = File(firwFilePath)
                if (file.exists() && file.name.endsWith(".bin")) {
                    if (mOTAManager.setOTAFile(file.absolutePath)) {
                        // The version is read after setOTAFile succeeds, since that call is what
                        // loads the image.
                        mOTAVersion = mOTAManager.otaVersion
                        prepareing = true
                        mOTAManager.prepare()
                        return true
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.can_not_read_ota),
                            Toast.LENGTH_LONG
                        ).show()
                        return false
                    }
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.no_upfirware_ota),
                        Toast.LENGTH_LONG
                    )
                        .show()
                    return false
                }
            }
            // Status 3 means preparation already finished, so the caller can upgrade at once.
            3 -> {
                return true
            }
            else -> {
                Toast.makeText(
                    this,
                    getString(R.string.unkown_error, 1.toString()),
                    Toast.LENGTH_LONG
                ).show()
                return false
            }
        }
    }

    /**
     * The SPP UUID must be set on the factory before getDevice, and the OTAManager is built on
     * that device's io stream, so both objects share one link and are released together in
     * onDestroy.
     */
    private fun initBluzDevice() {
        val uuid = UUID.fromString("00006666-0000-1000-8000-00805F9B34FB")
        BluzDeviceFactory.setUUID(uuid)
        mBluzConnector = BluzDeviceFactory.getDevice(this, "SPP_ONLY")
        mBluzConnector!!.setOnDiscoveryListener(mOnDiscoveryListener)
        mBluzConnector!!.setOnConnectionListener(mOnConnectionListener)

        val io = mBluzConnector!!.io
        mOTAManager = OTAManager(this, io)
        mOTAManager.setListener(this)
    }

    /**
     * The dialog is built once around mViewDialog from initDeviceListView and reused on later
     * scans.
     */
    private fun showScannerDialog() {
        if (mScanDialog == null) {
            val builder = AlertDialog.Builder(this)
                .setTitle(getString(R.string.click_scan_blue))
                .setIcon(R.mipmap.g4_watch_icon)
            mScanDialog = builder.setView(mViewDialog).create()
            mScanDialog?.setOnDismissListener {
            }
        }
        mScanDialog?.show()
    }

    /**
     * Sets upingFirmware only after initPrepare succeeds, so a missing or unreadable file leaves
     * back navigation free.
     */
    private fun beginWriteFileToDevice() {
        upingFirmware = false
        if (firwFilePath.isEmpty()) {
            ToastUtils.showShortToast(getString(R.string.file_empty_error))
        } else {
            if (initPrepare()) {
                upingFirmware = true
                writeFileOTA()
            }
        }
    }

    /**
     * With status 1 (just prepared) nothing happens here; the upgrade starts later when onStatus
     * sees 3 with prepareing set. Status 3 starts the upgrade at once and status 4 cancels it.
     */
    private fun writeFileOTA() {
        when (mOTAStatus) {
            3 -> {
                mOTAManager.upgrade()
            }
            4 -> {
                mOTAManager.cancel()
            }
        }
    }

    /**
     * The upgrade button stays disabled until a device connects; picking a file from the list is
     * ignored while an upgrade runs.
     */
    private fun initLetterView() {
        binding.beginUpBtn.isEnabled = false
        val linearLayoutManager = LinearLayoutManager(this)
        binding.contractSelectRecycle.layoutManager = linearLayoutManager
        val adapter = ContractLetterAdapter(testSdFileList)
        binding.contractSelectRecycle.adapter = adapter
        adapter.onSelectListener {
            if (!upingFirmware) {
                firwFilePath = it
                binding.selectFilePath.text =
                    getString(R.string.route_title) + ": $it"
            }
        }
        initDeviceListView()
    }

    private fun initDeviceListView() {
        mViewDialog = View.inflate(this, R.layout.dialog_scanner, null)
        mProgressBarScan = mViewDialog.findViewById(R.id.progressBarScan)
        mProgressBarScan.visibility = View.VISIBLE

        val listView: RecyclerView = mViewDialog.findViewById(R.id.listViewDevices)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        listView.layoutManager = linearLayoutManager

        jxAdapter = JXDeviceListAdapter(this, mDeviceList)
        // Marks the tapped entry with state 12 before connecting so the row updates at once; the
        // connection callbacks later overwrite it with 11 or 13.
        jxAdapter.setChildClickListener {
            val entry = mDeviceList[it]
            entry.state = 12
            jxAdapter.notifyItemChanged(it)
            mBluzConnector?.connect(entry.device)
        }
        listView.adapter = jxAdapter
    }

    /**
     * On Android 12 and later the scan and connect permissions must be granted at runtime, so
     * setup waits for the permission callback; older versions go straight to initData.
     */
    private fun initBluetoothPre() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestMultiplePermission.launch(PERMISSIONS_31)
        } else {
            initData()
        }
    }

    /**
     * Order matters: the bonded device must be found before discovery adds it to the list, and the
     * OTAManager must exist before checkUpUrl's success starts scanning.
     */
    private fun initData() {
        getSystemBle()
        LocalBroadcastManager.getInstance(this).registerReceiver(
            bleStatueReceiver, BaseActionUtils.getIntentFilter()
        )
        initBluzDevice()
        ContextUtil.isFirmwareUp = true
        checkUpUrl()
    }

    /**
     * Both buttons stay disabled until the server answers; success opens the scan dialog and
     * failure shows the error view with type 4, which the status button turns into a retry of this
     * check.
     */
    private fun checkUpUrl() {
        binding.beginUpBtn.isEnabled = false
        binding.ctpStatusBtn.isEnabled = false
        val deviceInfo = DeviceUtils.getDeviceInfo()
        val fwUpdate = FwUpdate().apply {
            app = AppConfigUtil.APP_TYPE
            platform = "jx"
            app_version = Utils.getClientVersionCode(ContextUtil.app)
            device_model = DeviceSettingsBiz.getInstance().getModelDfu(deviceInfo.model)
            device_type = DeviceUtil.device_type(ContextUtil.getMyCacheDevice())
            app_platform = 1
            module = 1
            skip = 1
            fw_version = deviceInfo.swversion
        }
        NetFactory.getInstance().getClient().checkFirmwareUpdate(
            fwUpdate,
            object : MyCallback<FwUpdateReturnMessage?> {
                override fun onSuccess(fwUpdateReturnMessage: FwUpdateReturnMessage?) {
                    if (fwUpdateReturnMessage != null) {
                        // Result code 60001 is stored as a sentinel in upFileUrl, which
                        // beginDownloadFile recognises to show the no-new-firmware toast.
                        if (fwUpdateReturnMessage.retCode == 60001) {
                            upFileUrl = "60001"
                        } else {
                            upFileUrl = fwUpdateReturnMessage.firmware!!.download_link
                            // The file name is the last path segment of the link, e.g.
                            // "a/b/fw_v2.bin" gives "fw_v2.bin".
                            val fwpath = upFileUrl.split("/")
                            urlFileName = fwpath[fwpath.size - 1]
                        }
                        showCanUpFile()
                        scanMyDevice()
                    }
                }

                override fun onFail(e: Throwable) {
                    e.printStackTrace()
                    initEvent(4)
                }
            })
    }

    /**
     * Shows the upgrade views only when a device is already connected, but sets errorType to 0 in
     * every case.
     */
    private fun showCanUpFile() {
        if (mConnect) {
            binding.ctpCanUpgrade.visibility = View.VISIBLE
            binding.beginUpBtn.isEnabled = true
            binding.contractSelectRecycle.visibility = View.VISIBLE
            binding.ctpCanNotUpgrade.visibility = View.GONE
            binding.ctpProgress.progress = 0
        }
        errorType = 0
    }

    /**
     * Reuses an already downloaded image when possible; otherwise downloads it and lets
     * DownCallbackHandler.onSuccess continue the write.
     */
    private fun beginDownloadFile() {
        hasClickUp = false
        if (upFileUrl.isNotEmpty()) {
            if ("60001" == upFileUrl) {
                ToastUtils.showShortToast(getString(R.string.no_new_firmware))
            } else {
                changeBtnEnable(false)
                // This path must match the one rebuilt in DownCallbackHandler.onSuccess and the
                // "haha_" prefix passed to downloadFirmware, or a finished download will not be
                // found.
                val firwFile = File(
                    AppConfigUtil.getBaseSdPath() + "//upgrade/haha_" +
                            urlFileName
                )
                if (firwFile.exists() && firwFile.isFile
                    // a downloaded file younger than 100 hours is reused
                    && System.currentTimeMillis() - firwFile.lastModified() < 360000000L
                ) {
                    firwFilePath = firwFile.absolutePath
                    binding.selectFilePath.text =
                        "File: " + firwFile.name
                    binding.ctpProgress.progress = 0
                    beginWriteFileToDevice()
                } else {
                    binding.beginUpBtn.isEnabled = false
                    binding.ctpTypeStatusTxt.text =
                        getString(R.string.device_module_update_step_download_hardware)
                    binding.ctpUploadImg.setImageResource(R.mipmap.download_img)
                    upingFirmware = true
                    NewDownloadServiceBiz.getInstance().setmHandler(downCall)
                    NewDownloadServiceBiz.getInstance().downloadFirmware(
                        upFileUrl, urlFileName, "haha_"
                    )
                }
            }
        } else {
            // No link was obtained, so the buttons disabled by beginWriteDataDevice are enabled
            // again for a retry.
            binding.beginUpBtn.isEnabled = true
            binding.ctpStatusBtn.isEnabled = true
            ToastUtils.showShortToast(getString(R.string.file_up_rul_error))
        }
    }

    /**
     * Switches the page between the upgrade view and an error view and records the type in
     * errorType for the status button; types 3 and 4 share the download-failure text.
     */
    private fun initEvent(type: Int) {
        binding.ctpStatusBtn.isEnabled = true
        when (type) {
            1 -> {
                binding.ctpCanUpgrade.visibility = View.GONE
                binding.contractSelectRecycle.visibility = View.GONE
                binding.ctpCanNotUpgrade.visibility = View.VISIBLE
                binding.ctpStatusBtn.isEnabled = true
                binding.ctpStatusImg.setImageResource(
                    R.drawable.toast_wrong3x
                )
                binding.ctpStatusTxt.text =
                    getString(R.string.dial_install_device_break) + "," +
                            getString(R.string.dial_install_reinstall)
                binding.ctpStatusBtn.text =
                    getString(R.string.device_module_update_dialog_ok_1)
                errorType = type
            }
            2 -> {
                binding.ctpCanUpgrade.visibility = View.GONE
                binding.contractSelectRecycle.visibility = View.GONE
                binding.ctpCanNotUpgrade.visibility = View.VISIBLE
                binding.ctpStatusBtn.isEnabled = true
                binding.ctpStatusImg.setImageResource(
                    R.drawable.toast_wrong3x
                )
                binding.ctpStatusTxt.text =
                    getString(R.string.device_module_sync_now)
                binding.ctpStatusBtn.text =
                    getString(R.string.device_module_update_dialog_ok_1)
                errorType = type
            }
            3, 4 -> {
                binding.ctpCanUpgrade.visibility = View.GONE
                binding.contractSelectRecycle.visibility = View.GONE
                binding.ctpCanNotUpgrade.visibility = View.VISIBLE
                binding.ctpStatusBtn.isEnabled = true
                binding.ctpStatusImg.setImageResource(
                    R.drawable.toast_wrong3x
                )
                binding.ctpStatusTxt.text =
                    getString(R.string.dial_download_fail_text)
                binding.ctpStatusBtn.text =
                    getString(R.string.device_module_update_dialog_ok_1)
                errorType = type
            }
            5 -> {
                errorType = type
            }
            else -> {
                binding.ctpCanUpgrade.visibility = View.VISIBLE
                binding.contractSelectRecycle.visibility = View.VISIBLE
                binding.ctpCanNotUpgrade.visibility = View.GONE
                binding.ctpProgress.progress = 0
                errorType = 0
                // Any other type restores the upgrade view and schedules progressRunnable for 20
                // seconds later; checkCanFinish cancels it when the user leaves.
                handler.postDelayed(progressRunnable, 20000)
            }
        }
    }

    /**
     * Receives download events for the firmware image; inner so it can update the binding and
     * continue into the device write.
     */
    private inner class DownCallbackHandler : CallbackHandler() {
        private var mProgress = 0

        override fun onLoading(curr: Long, total: Long) {
            super.onLoading(curr, total)
            // Computed in Long before narrowing, e.g. curr 3,500 of total 10,000 gives 35; the bar
            // and text update only when that whole percentage changes.
            val progress = (curr * 100 / total).toInt()
            if (progress != mProgress) {
                binding.ctpProgress.progress = progress
                val ctpTextView: TextView = binding.ctpTextView
                val flag = "-"
                ctpTextView.setText("$flag $progress% $flag")
                mProgress = progress
            }
        }

        public override fun onSuccess() {
            super.onSuccess()
            val firwFile = File(
                AppConfigUtil.getBaseSdPath() + "//upgrade/haha_" +
                        urlFileName
            )
            // The file is looked up again on disk rather than trusted from the callback; if it is
            // missing the failure view is shown with the current progress.
            if (firwFile.exists()) {
                firwFilePath = firwFile.absolutePath
                binding.selectFilePath.text =
                    "File: " + firwFile.name
                binding.ctpProgress.progress = 100
                beginWriteFileToDevice()
            } else {
                showSuccessOrFailView(false)
            }
        }

        public override fun onFailure(strFail: String, errorCode: Int) {
            super.onFailure(strFail, errorCode)
            // Clears the busy flag first so the error view's retry and back navigation work again.
            upingFirmware = false
            initEvent(3)
        }
    }

    /**
     * The success branch sets errorType 0 so the status button closes the screen, and drops the
     * link; the failure branch sets 5 so the button retries and shows the percentage reached, e.g.
     * "…-42%".
     */
    private fun showSuccessOrFailView(isSuccess: Boolean) {
        binding.ctpCanUpgrade.visibility = View.GONE
        binding.ctpCanNotUpgrade.visibility = View.VISIBLE
        binding.contractSelectRecycle.visibility = View.GONE
        binding.ctpStatusBtn.isEnabled = true
        if (isSuccess) {
            isStartOTA = false
            upingFirmware = false
            binding.ctpStatusImg.setImageResource(R.mipmap.ctp_success_img)
            binding.ctpStatusTxt.text =
                getString(R.string.device_module_activity_update_over) +
                        ", " + getString(R.string.update_over_restart)
            binding.ctpStatusBtn.text =
                getString(R.string.common_cormfir)
            errorType = 0
            mBluzConnector?.disconnect(mConnectDevice)
        } else {
            upingFirmware = false
            binding.ctpStatusImg.setImageResource(
                R.drawable.toast_wrong3x
            )
            val ctpStatusTxt: TextView = binding.ctpStatusTxt
            val str = getString(R.string.epo_up_fail)
            ctpStatusTxt.text =
                str + "-" + binding.ctpProgress.progress + "%"
            binding.ctpStatusBtn.text =
                getString(R.string.device_module_update_dialog_ok_1)
            errorType = 5
        }
    }


    /**
     * Not inner, so it keeps no reference to the activity; it only tells ProtoBufUpdate to stop
     * its error writing.
     */
    private class ProgressRunnable : Runnable {
        override fun run() {
            ProtoBufUpdate.getInstance().stopWriteError()
        }
    }

    private inner class ScanTimeoutRunnable : Runnable {
        override fun run() {
            binding.beginUpBtn.isEnabled = true
            binding.ctpStatusBtn.isEnabled = true
        }
    }

    /**
     * OTAManager is released only when the connector exists, because both are created together in
     * initBluzDevice and the lateinit manager is unset otherwise.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mBluzConnector != null) {
            mConnectDevice?.let { mBluzConnector?.disconnect(it) }
            mOTAManager.release()
            mBluzConnector?.release()
        }
        binding.root.keepScreenOn = false
        // Clears the global firmware-upgrade flag that initData set.
        ContextUtil.isFirmwareUp = false
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bleStatueReceiver)
    }

    override fun back() {
        checkCanFinish()
    }

    /**
     * Removes the pending progressRunnable, then closes only when no download or write is running;
     * otherwise it shows a dialog instead of leaving.
     */
    private fun checkCanFinish() {
        handler.removeCallbacks(progressRunnable)
        if (!upingFirmware) {
            finish()
        } else {
            // can't finish
            showTipDialog()
        }
    }

    private fun changeBtnEnable(isEnable: Boolean) {
        binding.beginUpBtn.isEnabled = isEnable
        binding.ctpStatusBtn.isEnabled = isEnable
        binding.beginScanBtn.isEnabled = isEnable
    }

    /**
     * Called from the upgrade button, the status-button retry and BleReceiver; buttons are
     * disabled before the connection check, and the scan button alone is re-enabled when no device
     * is connected.
     */
    private fun beginWriteDataDevice() {
        if (!hasBluetoothPre) {
            Toast.makeText(this, getString(R.string.no_blue_pre), Toast.LENGTH_LONG).show()
            return
        }
        changeBtnEnable(false)
        if (mConnect) {
            beginDownloadFile()
        } else {
            binding.beginScanBtn.isEnabled = true
            Toast.makeText(
                this,
                getString(R.string.device_module_schedule_msg_no_connect) +
                        getString(R.string.sport_module_activity_bp_28),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onBackPressed() {
        checkCanFinish()
    }

    /**
     * Built once and reused; it shows a single button, and both callbacks just dismiss it, so the
     * upgrade keeps running.
     */
    private fun showTipDialog() {
        if (tipDialog == null)
            tipDialog =
                TipDialog(this, true)

        tipDialog?.let {
            it.setClickCallBack(object : DialogRemindStyle.ClickCallBack {
                override fun onOk() {
                    it.dismiss()
                }

                override fun onCancel() {
                    it.dismiss()
                }
            })
            it.setOnlyOneBT(true)
            it.show()
            it.setTitleMsg(getString(R.string.device_module_device_setting_tip_dialog_title))
            it.setBt_okText(getString(R.string.device_module_device_setting_unbind_no))
            it.setBt_cancel(getString(R.string.device_module_update_dialog_ok))
            it.setContentMsg(getString(R.string.device_module_update_can_no_back_tip))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK; only the first path in the "paths" extra is used, and an empty
        // list or empty path leaves the current file unchanged.
        if (resultCode == -1 && requestCode == REQUESTCODE_FROM_ACTIVITY) {
            val uri = data!!.data
            val select = data.getStringArrayListExtra("paths")!!
            if (select.isNotEmpty()) {
                val path = select[0]
                if (path.isNotEmpty()) {
                    firwFilePath = path
                    binding.selectFilePath.text =
                        getString(R.string.route_title) + ": $path"
                }
            }
        }
    }

    /**
     * Looks through already paired classic or dual-mode devices for the one whose name equals the
     * cached device name; if several match, the last one wins. onDiscoveryStarted later puts it at
     * the top of the scan list.
     */
    private fun getSystemBle() {
        val adapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        val bondedDevices = adapter.bondedDevices
        if (bondedDevices.size > 0) {
            for (device in bondedDevices) {
                if (device.name != null && device.address != null) {
                    if (device.type == BluetoothDevice.DEVICE_TYPE_CLASSIC ||
                        device.type == BluetoothDevice.DEVICE_TYPE_DUAL
                    ) {
                        AwLog.i(
                            "GuanFengJun", "guan-scanner 添加经典蓝牙: " + device.name + " = " +
                                    device.address
                        )
                        if (device.name == ContextUtil.getMyCacheDevice()) {
                            mBondDevice = device
                        }
                    }
                }
            }
        }
    }

    /**
     * Listens on the local broadcast channel registered in initData and unregistered in onDestroy.
     */
    private inner class BleReceiver : BluetoothCallbackReceiver() {

        override fun connectStatue(isConnect: Boolean) {
            super.connectStatue(isConnect)
            AwLog.i("GuanFengJun", "杰理设备连接连接连接的结果是:$isConnect")
        }

        /**
         * Once Bluetooth reports ready, the pending scan timeout is dropped and, if hasClickUp is
         * set, the upgrade request is replayed.
         */
        override fun onBluetoothInit() {
            super.onBluetoothInit()
            handler.removeCallbacks(scanTimeoutRunnable)
            if (hasClickUp) {
                beginWriteDataDevice()
            }
            AwLog.i("GuanFengJun", "杰理设备初始化初始化初始化完成:$hasClickUp")
        }
    }

    private val mOnDiscoveryListener = object : IBluzDevice.OnDiscoveryListener {
        override fun onConnectionStateChanged(
            device: BluetoothDevice,
            state: Int,
        ) {
            // State 14 is shown to the user as a connection error toast; the entry's state is
            // still updated below.
            if (state == 14) {
                Toast.makeText(this@JXFirmwareUpgradeActivity, "${device.name} 连接异常！", Toast.LENGTH_LONG).show()
            }
            for (entry in mDeviceList) {
                if (entry.device == device) {
                    Log.v("JXUpgrade", "连接的3.0参数是什么---> $state == ${device.name}")
                    entry.state = state
                    // State 11 is the same value onConnected writes, so either callback can mark
                    // the link as usable for the upgrade.
                    if (state == 11) {
                        binding.beginUpBtn.isEnabled = true
                        mConnect = true
                    }
                    jxAdapter.notifyDataSetChanged()
                }
            }
        }

        // Each new scan starts from an empty list, then re-adds the paired device found by
        // getSystemBle so it appears even if discovery does not report it.
        override fun onDiscoveryStarted() {
            mDeviceList.clear()
            isConnecting = true
            jxAdapter.notifyDataSetChanged()
            mProgressBarScan.visibility = View.VISIBLE

            val bondDevice = mBondDevice ?: return
            val entry = JXDeviceEntry(
                device = bondDevice,
                state = 13,
                address = bondDevice.address,
            )

            if (!mDeviceList.contains(entry)) {
                mDeviceList.add(entry)
                jxAdapter.notifyDataSetChanged()
            }
        }

        override fun onDiscoveryFinished() {
            mProgressBarScan.visibility = View.INVISIBLE
            isConnecting = false
        }

        // Keeps only classic or dual-mode devices with a name and address; when a cached device
        // name exists, only that name passes, while an empty cached name lets every such device
        // in.
        override fun onFound(device: BluetoothDevice, foundType: Int) {
            val type = device.type
            Log.v("JXUpgrade", "device ${device.name} type: $type foundType: $foundType")
            if (type == BluetoothDevice.DEVICE_TYPE_CLASSIC || type == BluetoothDevice.DEVICE_TYPE_DUAL) {
                if (!device.name.isNullOrEmpty() && !device.address.isNullOrEmpty()) {
                    val name = ContextUtil.getMyCacheDevice()
                    if (name.isNotEmpty() && device.name != ContextUtil.getMyCacheDevice()) {
                        return
                    }
                    val entry = JXDeviceEntry(
                        device = device,
                        state = 13,
                        address = device.address
                    )
                    if (!mDeviceList.contains(entry)) {
                        mDeviceList.add(entry)
                        Log.v("JXUpgrade", "排序前：")
                        jxAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Connection callbacks update the matching list row; only onConnected sets mConnect and
     * mConnectDevice, which the upgrade and onDestroy rely on.
     */
    private val mOnConnectionListener = object : IBluzDevice.OnConnectionListener {
        override fun onConnected(device: BluetoothDevice) {
            Log.v("JXUpgrade", "onConnected: " + device.name)
            for (entry in mDeviceList) {
                Log.v("JXUpgrade", "entry: " + entry.device.name + "|" + entry.device + " device:" + device.name + "|" + device)
                if (entry.device == device) {
                    entry.state = 11
                    jxAdapter.notifyDataSetChanged()
                    binding.beginUpBtn.isEnabled = true
                    binding.jxConnectTxt.text = device.name + getString(R.string.device_module_ble_connect_statue_1)
                    mScanDialog?.dismiss()
                    mConnect = true
                    mConnectDevice = device
                    Log.v("JXUpgrade", "连接的4.0参数是什么成功--->  == ${device.name} == ${device.type}")
                    Log.v("JXUpgrade", "isStressTest:asd")
                }
            }
        }

        // The row returns to state 13 and the label changes.
        override fun onDisconnected(device: BluetoothDevice) {
            Log.v("JXUpgrade", "onDisconnected: ${device.name}")
            for (entry in mDeviceList) {
                if (entry.device == device) {
                    entry.state = 13
                    jxAdapter.notifyDataSetChanged()
                    binding.jxConnectTxt.text = device.name + getString(R.string.device_module_ble_connect_statue_2)
                }
            }
        }
    }

    /**
     * Stores every status for initPrepare and writeFileOTA; status 3 after a prepare() starts the
     * upgrade, and status 5 shows the success view on the UI thread.
     */
    override fun onStatus(status: Int) {
        Log.v("JXUpgrade", "OTAManager Status: $status")
        mOTAStatus = status
        if (status == 3) {
            if (prepareing) {
                prepareing = false
                writeFileOTA()
            }
        }
        if (status == 5) {
            runOnUiThread {
                showSuccessOrFailView(true)
            }
        }
    }

    override fun onAudioDataReceived(psn: Int, len: Int, data: ByteArray) {
        Log.v("JXUpgrade", "OTAManager onAudioDataReceived: ${data.size}")
    }

    override fun onWriteBytes(progress: Int) {
    }

    /**
     * Integer percentage of the bytes sent, e.g. 512 of 2,048 gives 25; the UI is updated on the
     * main thread and only when the value changes.
     */
    override fun onProgress(progress: Int, total: Int) {
        Log.d("JXUpgrade", "升级的进度： onProgress: $progress - $total")
        val pro = progress * 100 / total
        runOnUiThread {
            if (pro != upProgress) {
                binding.ctpProgress.progress = pro
                binding.ctpTextView.text = "- $pro% -"
                upProgress = pro
            }
        }
    }

    /**
     * Clearing upingFirmware lets the user leave or retry; the error code and message go straight
     * into a toast.
     */
    override fun onError(errcode: Int, errmsg: String?) {
        Log.v("JXUpgrade", "OTAManager Error: $errcode $errmsg")
        runOnUiThread {
            upingFirmware = false
            Toast.makeText(
                this,
                "OTA Error: $errcode $errmsg",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onRemoteStatusReceived(status: RemoteStatus) {
    }
}
