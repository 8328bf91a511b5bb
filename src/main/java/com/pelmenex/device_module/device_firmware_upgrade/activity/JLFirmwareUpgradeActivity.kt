/*
 * Runs a watch firmware upgrade screen. It asks the update server whether newer firmware exists,
 * downloads the package, and writes it to the device over Bluetooth through JLOTAManager, showing
 * progress and then a success or failure panel. Control runs from checkUpUrl to beginDownloadFile,
 * whose DownCallbackHandler calls beginTestUpFile when the download succeeds; that method unzips
 * the package if needed and calls startOTA. Shared flags gate this path: isInitOta must be set by
 * the Bluetooth connection callback before startOTA proceeds, and upingFirmware marks a running
 * download or write, which blocks file selection and back navigation. errorType records which
 * panel is showing and decides what the status button does next.
 */
package com.pelmenex.device_module.device_firmware_upgrade.activity

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.jieli_ble.JLBluetoothHelper
import com.pelmenex.ble_module.jieli_ble.JLWatchManager
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.BaseActionUtils
import com.pelmenex.device_module.common.Bluetooth.DeviceInfoSqlUtil
import com.pelmenex.device_module.common.Bluetooth.receiver.BluetoothCallbackReceiver
import com.pelmenex.device_module.common.Bluetooth.sync.proto.ProtoBufUpdate
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.network.callback.MyCallback
import com.pelmenex.device_module.common.network.data.req.FwUpdate
import com.pelmenex.device_module.common.network.data.resp.FwUpdateReturnMessage
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.device_module.common.utils.Utils
import com.pelmenex.device_module.common.view.dialog.TipDialog
import com.pelmenex.device_module.databinding.DeviceModuleJxUpgradeMainBinding
import com.pelmenex.device_module.device_firmware_upgrade.ContractLetterAdapter
import com.pelmenex.device_module.device_firmware_upgrade.DeviceUtil
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.CallbackHandler
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.NewDownloadServiceBiz
import com.pelmenex.device_module.device_firmware_upgrade.service.JLOTAManager
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.lib_common.dialog.DialogRemindStyle
import com.pelmenex.lib_common.file.FileUtils
import com.pelmenex.lib_common.toast.ToastUtils
import com.jieli.jl_bt_ota.interfaces.BtEventCallback
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback
import com.jieli.jl_bt_ota.model.base.BaseError
import com.jieli.jl_bt_ota.util.FileUtil
import com.jieli.jl_bt_ota.util.JL_Log
import com.jieli.jl_fatfs.utils.ZipUtil
import com.jieli.jl_rcsp.interfaces.watch.OnUpdateResourceCallback
import java.io.File

class JLFirmwareUpgradeActivity : DeviceModuleBaseActivity() {
    private val TAG = "JLFirmware"
    private lateinit var binding: DeviceModuleJxUpgradeMainBinding
    private lateinit var mOTAManager: JLOTAManager
    /**
     * Becomes true only in mBtEventCallback, when a connection reports status 1. startOTA and the
     * resource writer return early while it is false, so no write starts before the OTA manager
     * has seen a connection.
     */
    private var isInitOta = false//是否执行过初始化
    /**
     * Set when startOTA hands a file to the OTA manager, and cleared only by the success view.
     */
    private var isStartOTA = false
    var tipDialog: TipDialog? = null
    /**
     * Holds the total that the resource writer reports in its onStart callback.
     */
    private var totalSa = 0
    /**
     * True while a download or device write is in progress. While it is set, checkCanFinish shows
     * a warning dialog instead of finishing, and taps on the file list are ignored. The success
     * and failure panels, download failures and OTA errors clear it.
     */
    private var upingFirmware = false

    /**
     * Main-thread handler for the two delayed runnables. Their view updates therefore run on the
     * UI thread, and checkCanFinish or onBluetoothInit can cancel them.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    private val progressRunnable = ProgressRunnable()
    private val scanTimeoutRunnable = ScanTimeoutRunnable()

    /**
     * Which result panel is showing: 0 ready or succeeded, 1 disconnected, 2 syncing, 3 download
     * failed, 4 version check failed, 5 write failed, and -1 until the first result. The status
     * button reads it to choose between finishing, a new version check or a new attempt.
     */
    private var errorType = -1
    /**
     * Holds the download link from the version check, or the literal "60001" when the server
     * returns that code. An empty value means there is no usable answer, which beginDownloadFile
     * reports with an error toast.
     */
    private var upFileUrl = ""
    /**
     * Version the server offered; after a successful upgrade it is written into the stored device
     * info.
     */
    private var mNewVersion = ""

    /**
     * Request code that onActivityResult matches before accepting a picked file path.
     */
    var REQUESTCODE_FROM_ACTIVITY = 1000

    private val bleStatueReceiver = BleReceiver()
    /**
     * Path of the package to send. It is set by a list tap, the picker or a finished download, and
     * must be non-empty before beginTestUpFile will proceed.
     */
    private var firwFilePath = ""
    private val downCall = DownCallbackHandler()
    /**
     * Empty list handed to the file list adapter in initLetterView.
     */
    private var testSdFileList: List<String> = ArrayList()
    /**
     * Last path segment of the download link; for example, "a/b/fw.zip" gives "fw.zip". Both the
     * download call and DownCallbackHandler build the local file name from it.
     */
    private var urlFileName: String = ""
    /**
     * Records the single-backup OTA mode and the reconnect mode that the OTA callbacks report in
     * startOTA.
     */
    private val viewModel = JLFirmwareViewModel()

    /**
     * Builds the view and keeps the screen on for the whole upgrade. initData then starts the
     * version check and creates the OTA manager before the buttons are wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModuleJxUpgradeMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.keepScreenOn = true
        binding.ctpProgress.setProgress(0)
        setLeftBackTo()
        setTitleText(getString(R.string.device_module_setting_firmware_upgrade))
        initLetterView()
        initData()
        binding.beginUpBtn.setOnClickListener { v: View? ->
            beginDownloadFile()
        }
        // The status button acts on errorType. A value of 0 closes the screen; any other value
        // restores the upgrade panel, and then 4 reruns the version check while every other value
        // retries through beginWriteDataDevice.
        binding.ctpStatusBtn.setOnClickListener { v: View? ->
            if (errorType == 0) {
                finish()
            } else {
                binding.ctpCanUpgrade.visibility = View.VISIBLE
                binding.ctpCanNotUpgrade.visibility = View.GONE
                binding.contractSelectRecycle.visibility = View.VISIBLE
                binding.ctpProgress.setProgress(0)
                if (errorType == 4) {
                    checkUpUrl()
                } else {
                    beginWriteDataDevice()
                }
            }
        }

        binding.selectMyFile.setOnClickListener { v: View? ->
        }

    }

    /**
     * Set when beginWriteDataDevice had to start a scan, so that BleReceiver.onBluetoothInit
     * retries once the device is ready. beginDownloadFile clears it.
     */
    private var hasClickUp = false

    /**
     * Sends firwFilePath to the device. It clears upingFirmware first, so the flag is set again
     * only if startOTA actually begins. If there is no device info, it scans when disconnected
     * (with the button disabled) or re-enables the button when connected, and returns without
     * writing. Files ending in .ufw or .buf go straight to startOTA, .zip files are unpacked
     * first, and any other extension does nothing.
     */
    private fun beginTestUpFile() {
        upingFirmware = false
        if (firwFilePath.isEmpty()) {
            ToastUtils.showShortToast(getString(R.string.file_empty_error))
            return
        }
        val device = JLWatchManager.getInstance().deviceInfo
        if (device == null) {
            if (!JLBluetoothHelper.getInstance().isConnected) {
                binding.beginUpBtn.isEnabled = false
                JLBluetoothHelper.getInstance().beginScanOTADevice(ContextUtil.getMyCacheDevice())
            } else {
                binding.beginUpBtn.isEnabled = true
            }
            return
        }

        if (firwFilePath.endsWith(".ufw") || firwFilePath.endsWith(".buf")) {//发送固件升级
            startOTA(firwFilePath)
        } else if (firwFilePath.endsWith(".zip")) {
            //解析固件升级包
            val folder = firwFilePath.substring(0, firwFilePath.lastIndexOf("/"))
            // Extracts the archive into its own folder; for example, "/x/upgrade/fw.zip" gives
            // "/x/upgrade". It then looks up a .ufw file in that folder and writes it.
            try {
                ZipUtil.unZipFolder(firwFilePath, folder)
                val upgradePath = FileUtils.obtainUpdateFilePath(folder, ".ufw")
                JL_Log.i("Guanfengjun", "unZipFolder : $upgradePath")
                val optionsFile = File("$folder/res.ori")
                // A res.ori file unpacked next to the firmware is deleted before the write starts.
                if (optionsFile.exists()) FileUtil.deleteFile(optionsFile)
                startOTA(upgradePath)
            } catch (e: Exception) {
                e.printStackTrace()
                binding.beginUpBtn.isEnabled = true
                showSuccessOrFailView(false)
            }
        }
    }

    /**
     * A tap on a list entry sets firwFilePath and displays it. The tap is ignored while
     * upingFirmware is true, so the file cannot change in the middle of an upgrade.
     */
    private fun initLetterView() {
        val layoutManager = LinearLayoutManager(this)
        binding.contractSelectRecycle.layoutManager = layoutManager
        val letterAdapter = ContractLetterAdapter(testSdFileList)
        binding.contractSelectRecycle.adapter = letterAdapter
        letterAdapter.onSelectListener { path ->
            if(!upingFirmware){
                firwFilePath = path
                binding.selectFilePath.text = getString(R.string.route_title) + ": " + path
            }
        }
    }

    /**
     * Marks JLWatchManager and ContextUtil as upgrading for the lifetime of the screen; onDestroy
     * clears both. It also registers for local Bluetooth broadcasts, starts the version check, and
     * creates the OTA manager whose connection callback sets isInitOta.
     */
    private fun initData() {
        JLWatchManager.getInstance().isUpgrade = true
        LocalBroadcastManager.getInstance(this).registerReceiver(bleStatueReceiver, BaseActionUtils.getIntentFilter())
        ContextUtil.isFirmwareUp = true
        checkUpUrl()
        mOTAManager = JLOTAManager(getApplicationContext())
        mOTAManager.registerBluetoothCallback(mBtEventCallback)

    }

    /**
     * Asks the server about firmware newer than the device's current software version. Both
     * buttons stay disabled until an answer arrives. Any non-null reply, with or without a link,
     * calls showCanUpFile, while a network failure shows panel 4. A null reply leaves the buttons
     * disabled.
     */
    private fun checkUpUrl() {
        binding.beginUpBtn.isEnabled = false
        binding.ctpStatusBtn.isEnabled = false
        val mProductInfo = DeviceUtils.getDeviceInfo()
        val fwUpdate = FwUpdate()
        fwUpdate.app = AppConfigUtil.APP_TYPE
        fwUpdate.platform = "Nordic"
        fwUpdate.app_version = Utils.getClientVersionCode(ContextUtil.app)

        // The model the device reports is mapped to its DFU model name before the request is sent.
        val modelDfu = DeviceSettingsBiz.getInstance().getModelDfu(mProductInfo.getModel())
        fwUpdate.device_model = modelDfu

        fwUpdate.device_type = DeviceUtil.device_type(ContextUtil.getMyCacheDevice())
        fwUpdate.app_platform = 1
        fwUpdate.module = 1
        fwUpdate.skip = 1
        fwUpdate.fw_version = mProductInfo.getSwversion()
        NetFactory.getInstance().getClient()
                .checkFirmwareUpdate(fwUpdate, object : MyCallback<FwUpdateReturnMessage?> {
                    override fun onSuccess(fwUpdateReturnMessage: FwUpdateReturnMessage?) {
                        if (fwUpdateReturnMessage != null) {
                            // Code 60001 is stored as a sentinel URL, which beginDownloadFile
                            // turns into a no-new-firmware toast.
                            if (fwUpdateReturnMessage.retCode == 60001) {
                                upFileUrl = "60001"
                            } else {
                                mNewVersion = fwUpdateReturnMessage.firmware?.fw_version.orEmpty()
                                // A missing firmware block leaves upFileUrl empty, which
                                // beginDownloadFile reports as a bad URL.
                                upFileUrl = fwUpdateReturnMessage.firmware?.download_link.orEmpty()
                                val urls = upFileUrl.split("/")
                                urlFileName = urls[urls.size - 1]
                            }
                            showCanUpFile()
                        }
                    }

                    override fun onFail(e: Throwable) {
                        e.printStackTrace()
                        initEvent(4)
                    }
                })
    }

    /**
     * Restores the ready panel and enables the start button. Setting errorType to 0 means the
     * status button will close the screen.
     */
    private fun showCanUpFile() {
        binding.ctpCanUpgrade.visibility = View.VISIBLE
        binding.beginUpBtn.isEnabled = true
        binding.contractSelectRecycle.visibility = View.VISIBLE
        binding.ctpCanNotUpgrade.visibility = View.GONE
        binding.ctpProgress.setProgress(0)
        errorType = 0
    }

    /**
     * Downloads the offered package into the upgrade folder under the SD base path, under the
     * "haha_" prefix, and passes progress and completion to downCall. The "60001" sentinel only
     * shows a toast, and an empty URL re-enables both buttons with an error toast.
     */
    private fun beginDownloadFile() {
        hasClickUp = false
        if (upFileUrl.isNotEmpty()) {
            if ("60001" == upFileUrl) {
                ToastUtils.showShortToast(getString(R.string.no_new_firmware))
            } else {
                binding.beginUpBtn.isEnabled = false
                // Any earlier copy of the prefixed package and any update.ufw in the folder are
                // removed first, so a stale file is not reused.
                val fileTest = File(AppConfigUtil.getBaseSdPath() + "//upgrade/haha_" + urlFileName)
                val updateUrl = File(AppConfigUtil.getBaseSdPath() + "//upgrade/update.ufw")
                if (updateUrl.exists()) {
                    updateUrl.delete()
                }
                if (fileTest.exists()) {
                    fileTest.delete()
                }
                // The age limit is 60*60*10*1000 = 36,000,000 ms, or ten hours. A missing,
                // non-file or older file is downloaded again; otherwise the existing file is sent
                // directly.
                if (!fileTest.exists() || !fileTest.isFile
                    || System.currentTimeMillis() - fileTest.lastModified() >= 60 * 60 * 10 * 1000
                ) {
                    binding.beginUpBtn.isEnabled = false
                    binding.ctpTypeStatusTxt.text = getString(R.string.device_module_update_step_download_hardware)
                    binding.ctpUploadImg.setImageResource(R.mipmap.download_img)
                    // The screen is marked busy before the download starts, so back navigation and
                    // file taps are blocked while it runs.
                    upingFirmware = true
                    NewDownloadServiceBiz.getInstance().setmHandler(downCall)
                    NewDownloadServiceBiz.getInstance().downloadFirmware(upFileUrl, urlFileName, "haha_")
                } else {
                    firwFilePath = fileTest.absolutePath
                    binding.selectFilePath.text = "File: " + fileTest.name
                    binding.ctpProgress.setProgress(0)
                    beginTestUpFile()
                }
            }
        } else {
            binding.beginUpBtn.isEnabled = true
            binding.ctpStatusBtn.isEnabled = true
            ToastUtils.showShortToast(getString(R.string.file_up_rul_error))
        }
    }

    // 写资源
    private fun startResource() {
        // startResource writes firwFilePath as a watch resource package through JLWatchManager. If
        // the writer reports an OTA file when it stops, that file is passed to startOTA. The
        // method returns early when isInitOta is false, clearing upingFirmware, and also while
        // upingFirmware is already set.
        val str = "升级资源条件判断：--!isInitOta》" + !isInitOta + " == upingFirmware: " + upingFirmware
        AwLog.i("GuanFengJun", str)
        if(!isInitOta){
            upingFirmware = false
            return
        }
        if(upingFirmware){
            return
        }
        binding.ctpUploadImg.setImageResource(R.mipmap.upload_img)
        binding.ctpTypeStatusTxt.text = getString(R.string.writing_resources)
        binding.beginUpBtn.isEnabled = false
        ContextUtil.isFirmwareUp = true
        JLWatchManager.getInstance().isUpgrade = true
        JLWatchManager.getInstance().updateWatchResource(firwFilePath, object : OnUpdateResourceCallback {
            override fun onStart(filePath: String, total: Int) {
                totalSa = total
                JL_Log.i(TAG, "-otaResource- onStart >>>>>> filePath = $filePath, total = $total")
            }

            override fun onProgress(index: Int, filePath: String, progress: Float) {

                // Resource progress is shown as a whole percent; for example, 37.8 becomes 37.
                binding.ctpProgress.setProgress(progress.toInt())
                binding.ctpTextView.text = "- " + progress.toInt() + "% -"
            }

            override fun onStop(otaFilePath: String?) {
                JL_Log.i(TAG, "-otaResource- onStop >>>>>> otaFilePath = $otaFilePath")
                // A null or empty path on stop only clears the upgrade flag; no result panel is
                // shown.
                if (otaFilePath == null || otaFilePath.isEmpty()) {
                    JLWatchManager.getInstance().isUpgrade = false
                } else {
                    startOTA(otaFilePath)
                }
            }

            // Errors clear the busy flags but leave the panel and the start button as they were.
            override fun onError(errorCode: Int, msg: String) {

                JLWatchManager.getInstance().isUpgrade = false
                ContextUtil.isFirmwareUp = false
                upingFirmware = false
            }
        })
    }

    /**
     * Writes otaFile to the device through JLOTAManager. Without isInitOta it clears upingFirmware
     * and returns. Otherwise it marks the screen busy and returns if the manager is already in
     * OTA, so a second call cannot start a parallel write. The callback drives the progress bar
     * and ends in showSuccessOrFailView.
     */
    private fun startOTA(otaFile: String) {
        val str = "升级程序条件判断：--!isInitOta》" + !isInitOta + " == upingFirmware: " + upingFirmware
        AwLog.i("GuanFengJun", str)
        if (!isInitOta) {
            upingFirmware = false
            return
        }
        upingFirmware = true
        if (mOTAManager.isOTA) {
            return
        }
        JLWatchManager.getInstance().isUpgrade = true
        ContextUtil.isFirmwareUp = true

        binding.ctpUploadImg.setImageResource(R.mipmap.upload_img)
        binding.ctpTypeStatusTxt.text = getString(R.string.writing_firmware)
        binding.beginUpBtn.isEnabled = false
        // The file path is set on the manager's options before startOTA is called.
        mOTAManager.bluetoothOption.setFirmwareFilePath(otaFile)
        isStartOTA = true
        mOTAManager.startOTA(object : IUpgradeCallback {
            override fun onStartOTA() {
                // A device without double backup is recorded as single-OTA mode.
                viewModel.isSingleOTAWay = !mOTAManager.deviceInfo.isSupportDoubleBackup
                binding.ctpProgress.setProgress(0)
                JL_Log.i(TAG, "-otaFirmware- onStart >>>>>> ")
            }

            // Only records and logs the reconnect mode; the UI does not change here.
            override fun onNeedReconnect(addr: String, isNewReconnectWay: Boolean) {
                viewModel.isNewReconnectWay = isNewReconnectWay
                JL_Log.w(TAG, "-otaFirmware- :: onNeedReconnect, isSingleOTAWay = " + viewModel.isSingleOTAWay + ", isNewReconnectWay = " + isNewReconnectWay
                + ", ")
            }

            override fun onProgress(type: Int, progress: Float) {
                val logStr = "-otaFirmware- onProgress >>>>>> type = $type, progress = $progress"
                JL_Log.i(TAG, logStr)
                binding.ctpProgress.setProgress(progress.toInt())
                binding.ctpTextView.text = "- " + progress.toInt() + "% -"
            }

            // Success path: shows the success panel, clears the firmware tag and the upgrade
            // flags, and stores mNewVersion as the device's software version.
            override fun onStopOTA() {
                binding.beginUpBtn.isEnabled = true
                showSuccessOrFailView(true)
                JL_Log.e(TAG, "-otaFirmware- :: onStopOTA")
                ContextUtil.isFirmwareUp = false
                DeviceUtil.saveFirmwareTag(false);
                JLWatchManager.getInstance().isUpgrade = false
                updateLocalFirmwareVersion()
            }

            // A cancel only re-enables the start button; upingFirmware and the panel stay as they
            // were.
            override fun onCancelOTA() {
                binding.beginUpBtn.isEnabled = true
            }

            // A failure shows the failure panel with the last percent reached.
            override fun onError(error: BaseError) {
                binding.beginUpBtn.isEnabled = true
                ContextUtil.isFirmwareUp = false
                JLWatchManager.getInstance().isUpgrade = false
                showSuccessOrFailView(false)
                upingFirmware = false
                JL_Log.e(TAG, "-otaFirmware- :: onError, baseError = $error")
            }
        })
    }

    /**
     * Shows the panel for a result type and stores the type in errorType. Types 1 to 4 hide the
     * upgrade views and show a red-cross message, with 3 and 4 sharing the download-failed text.
     * Type 5 only sets errorType. Any other value restores the ready panel and schedules
     * progressRunnable for 20,000 ms later, unless checkCanFinish removes it first.
     */
    private fun initEvent(type: Int) {
        binding.ctpStatusBtn.isEnabled = true
        when (type) {
            1 -> {
                //断开连接，蓝牙中断
                binding.ctpCanUpgrade.visibility = View.GONE
                binding.contractSelectRecycle.visibility = View.GONE
                binding.ctpCanNotUpgrade.visibility = View.VISIBLE
                binding.ctpStatusBtn.isEnabled = true
                binding.ctpStatusImg.setImageResource(R.drawable.toast_wrong3x)
                binding.ctpStatusTxt.text = getString(R.string.dial_install_device_break) + "," + getString(R.string.dial_install_reinstall)
                binding.ctpStatusBtn.text = getString(R.string.device_module_update_dialog_ok_1)
                errorType = 1
            }
            2 -> {

                binding.ctpCanUpgrade.visibility = View.GONE
                binding.contractSelectRecycle.visibility = View.GONE
                binding.ctpCanNotUpgrade.visibility = View.VISIBLE
                binding.ctpStatusBtn.isEnabled = true
                binding.ctpStatusImg.setImageResource(R.drawable.toast_wrong3x)
                binding.ctpStatusTxt.text = getString(R.string.device_module_sync_now)
                binding.ctpStatusBtn.text = getString(R.string.device_module_update_dialog_ok_1)
                errorType = 2
            }
            3,
            4 -> {

                binding.ctpCanUpgrade.visibility = View.GONE
                binding.contractSelectRecycle.visibility = View.GONE
                binding.ctpCanNotUpgrade.visibility = View.VISIBLE
                binding.ctpStatusBtn.isEnabled = true
                binding.ctpStatusImg.setImageResource(R.drawable.toast_wrong3x)
                binding.ctpStatusTxt.text = getString(R.string.dial_download_fail_text)
                binding.ctpStatusBtn.text = getString(R.string.device_module_update_dialog_ok_1)
                errorType = type
            }
            5 -> {
                errorType = 5
            }
            else -> {
                binding.ctpCanUpgrade.visibility = View.VISIBLE
                binding.contractSelectRecycle.visibility = View.VISIBLE
                binding.ctpCanNotUpgrade.visibility = View.GONE
                binding.ctpProgress.setProgress(0)
                errorType = 0
                handler.postDelayed(progressRunnable, 20000)
            }
        }
    }

    /**
     * Switches to the result panel. Success clears the busy flags and sets errorType to 0, so the
     * status button closes the screen. Failure appends the progress bar value, as in "...-42%",
     * and sets errorType to 5, so the button retries through beginWriteDataDevice.
     */
    private fun showSuccessOrFailView(isSuccess: Boolean){
        binding.ctpCanUpgrade.visibility = View.GONE
        binding.ctpCanNotUpgrade.visibility = View.VISIBLE
        binding.contractSelectRecycle.visibility = View.GONE
        binding.ctpStatusBtn.isEnabled = true
        if(isSuccess){
            isStartOTA = false
            upingFirmware = false
            binding.ctpStatusImg.setImageResource(R.mipmap.ctp_success_img)
            binding.ctpStatusTxt.text = (getString(R.string.device_module_activity_update_over)
                    + ", " + getString(R.string.update_over_restart))
            binding.ctpStatusBtn.text = getString(R.string.common_cormfir)
            errorType = 0
        }else{
            upingFirmware = false
            binding.ctpStatusImg.setImageResource(R.drawable.toast_wrong3x)
            binding.ctpStatusTxt.text = (getString(R.string.epo_up_fail)
                    + "-" + binding.ctpProgress.getProgress() + "%")
            binding.ctpStatusBtn.text = getString(R.string.device_module_update_dialog_ok_1)
            errorType = 5
        }
    }

    /**
     * Copies the cached device info with mNewVersion as its software version, and saves it as JSON
     * under the firmware information key for the cached device.
     */
    private fun updateLocalFirmwareVersion() {
        val fmdeviceInfo = DeviceUtils.getDeviceInfo()
        fmdeviceInfo.setSwversion(mNewVersion)
        val json = JsonUtils.toJson(fmdeviceInfo)
        DeviceInfoSqlUtil.saveOneJsonSetToTb("com.pelmenex.Firmware_Information", ContextUtil.getMyCacheDevice(), json)
    }

    /**
     * Undoes initData: unregisters the OTA callback and the broadcast receiver, releases the
     * manager, and clears the upgrade flags and keep-screen-on.
     */
    override fun onDestroy() {
        super.onDestroy()
        mOTAManager.unregisterBluetoothCallback(mBtEventCallback)
        mOTAManager.release()
        binding.root.keepScreenOn = false
        JLWatchManager.getInstance().isUpgrade = false
        ContextUtil.isFirmwareUp = false
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bleStatueReceiver)
    }

    override fun back() {
        checkCanFinish()
    }

    /**
     * Shared by toolbar back and system back. It cancels any pending progressRunnable, then closes
     * the screen only when nothing is being written; during an upgrade it shows a dialog instead.
     */
    private fun checkCanFinish() {
        handler.removeCallbacks(progressRunnable)
        if (!upingFirmware) {
            finish()
        } else {
            showTipDialog()
        }
    }

    /**
     * Only status 1 is handled, and it sets isInitOta, which startOTA requires. Other statuses
     * leave the flag unchanged, including a later disconnect.
     */
    private val mBtEventCallback: BtEventCallback = object : BtEventCallback() {
        //设备连接状态改变
        override fun onConnection(device: BluetoothDevice, status: Int) {
            JL_Log.e("zzc222", "-onConnection- $device\tstatus = $status")
            if (status == 1) {
                isInitOta = true
            }
        }
    }


    /**
     * Retry entry point for the status button. When connected it goes straight to
     * beginDownloadFile. Otherwise it sets hasClickUp, scans for the cached device, and posts
     * scanTimeoutRunnable to re-enable the buttons after 20,000 ms if the device does not
     * initialise.
     */
    private fun beginWriteDataDevice(){
        binding.beginUpBtn.isEnabled = false
        binding.ctpStatusBtn.isEnabled = false
        val writeJl: String = "杰理设备升级条件:" + JLBluetoothHelper.getInstance().isConnected
        AwLog.i("GuanFengJun", writeJl)
        if(JLBluetoothHelper.getInstance().isConnected){
            beginDownloadFile()
        }else{
            hasClickUp = true
            handler.postDelayed(scanTimeoutRunnable, 20000)
            JLBluetoothHelper.getInstance().beginScanOTADevice(ContextUtil.getMyCacheDevice())
        }
    }

    override fun onBackPressed() {
        checkCanFinish()
    }

    /**
     * Receives the local Bluetooth broadcasts registered in initData; connection changes are only
     * logged.
     */
    private inner class BleReceiver() : BluetoothCallbackReceiver() {
        override fun connectStatue(isConnect : Boolean) {
            super.connectStatue(isConnect)
            val str = "杰理设备连接连接连接的结果是:" + isConnect
            AwLog.i("GuanFengJun", str)
        }

        /**
         * When the device is ready, this cancels the scan timeout. If a retry was waiting on the
         * scan, it runs beginWriteDataDevice again, which then finds the connection and starts the
         * download.
         */
        override fun onBluetoothInit() {
            super.onBluetoothInit()
            handler.removeCallbacks(scanTimeoutRunnable)
            if(hasClickUp){
                beginWriteDataDevice()
            }

            var str = "杰理设备初始化初始化初始化完成:" + hasClickUp
            AwLog.i("GuanFengJun", str)
        }
    }

    /**
     * Receives download events from NewDownloadServiceBiz and moves the flow on to the device
     * write.
     */
    private inner class DownCallbackHandler : CallbackHandler() {
        private var mProgress = 0

        /**
         * The percent is curr*100/total in Long arithmetic; for example, 512 of 2048 bytes gives
         * 25. The views update only when the whole percent changes.
         */
        override fun onLoading(curr: Long, total: Long) {
            super.onLoading(curr, total)
            val progress = (curr * 100 / total).toInt()
            if (progress != mProgress) {
                binding.ctpProgress.setProgress(progress)
                binding.ctpTextView.text = "- " + progress + "% -"
                mProgress = progress
            }
        }

        /**
         * Looks for the downloaded file under the prefixed name first, then under the bare name.
         * If found, it becomes firwFilePath and beginTestUpFile sends it; otherwise the failure
         * panel is shown.
         */
        override fun onSuccess() {
            super.onSuccess()
            val f1 = File(AppConfigUtil.getBaseSdPath() + "//upgrade/haha_" + urlFileName)
            val f2 = File(AppConfigUtil.getBaseSdPath() + "//upgrade/$urlFileName")
            val path = if (f1.exists()) {
                f1.absolutePath
            } else if (f2.exists()) {
                f2.absolutePath
            } else {
                ""
            }

            if (path.isNotEmpty()) {
                firwFilePath = path
                binding.selectFilePath.text = "File: $path"
                binding.ctpProgress.setProgress(100)
                beginTestUpFile()
            } else {
                showSuccessOrFailView(false)
            }
        }

        /**
         * A download failure clears the busy flag and shows panel 3, whose button retries through
         * beginWriteDataDevice.
         */
        override fun onFailure(strFail: String, errorCode: Int) {
            super.onFailure(strFail, errorCode)
            upingFirmware = false
            initEvent(3)
        }
    }

    /**
     * Posted by the default branch of initEvent; 20 s later it tells ProtoBufUpdate to stop
     * writing with an error.
     */
    private class ProgressRunnable : Runnable {
        override fun run() {
            ProtoBufUpdate.getInstance().stopWriteError()
        }
    }

    /**
     * Runs 20 s after beginWriteDataDevice starts a scan, unless onBluetoothInit cancels it, so
     * the buttons become usable again after a failed scan.
     */
    private inner class ScanTimeoutRunnable : Runnable {
        override fun run() {
            binding.beginUpBtn.isEnabled = true
            binding.ctpStatusBtn.isEnabled = true
        }
    }

    /**
     * Creates one TipDialog and reuses it afterwards. Both of its buttons only dismiss it, so the
     * screen stays open while the upgrade runs.
     */
    private fun showTipDialog() {
        if (tipDialog == null) {
            tipDialog = TipDialog(this, true)
        }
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

    /**
     * Takes the first entry of the "paths" extra from a successful result with
     * REQUESTCODE_FROM_ACTIVITY and makes it the file to send; an empty first path is ignored. A
     * null intent or a missing extra throws because of the non-null assertions.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUESTCODE_FROM_ACTIVITY) {
                val paths: List<String> = data!!.getStringArrayListExtra("paths")!!
                if (paths.isNotEmpty()) {
                    val path = paths[0]
                    if (path.isNotEmpty()) {
                        firwFilePath = path
                        binding.selectFilePath.text = getString(R.string.route_title) + ": " + path
                    }

                }

            }
        }
    }
}
