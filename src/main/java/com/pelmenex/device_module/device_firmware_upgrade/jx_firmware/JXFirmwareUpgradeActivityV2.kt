/*
 * Runs a single-screen firmware upgrade: a button tap checks version, permissions and network,
 * downloads the firmware file, finds the device by Bluetooth scan, by the bonded list or through
 * an existing BLE link, connects with an IBluzDevice and writes the file with OTAManager. Progress
 * moves through StateLayoutAdapter states (ready, download, scan, write and their failure states),
 * and the button handler picks the next step from the current state, so each failure state resumes
 * at its own stage. The scan, connection, pairing and OTA callbacks share mDeviceMac,
 * mUpgradeType, mOtaStatus, mBleConnector and mOtaManager. One CountDownTimer counts 100 ms ticks
 * during download and write, warns at 600 ticks and fails the active stage at 1200. onDestroy
 * releases the connector, listeners, receiver, download and timer.
 */
package com.pelmenex.device_module.device_firmware_upgrade.jx_firmware

import android.Manifest
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.actions.bluetooth.ota.OTAManager
import com.actions.bluetooth.ota.RemoteStatus
import com.actions.ibluz.factory.BluzDeviceFactory
import com.actions.ibluz.factory.IBluzDevice
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PermissionUtils
import com.pelmenex.ble_module.proto.ble.ProtoBle
import com.pelmenex.ble_module.scan.BluetoothScanner
import com.pelmenex.ble_module.scan.bean.BluetoothScanError
import com.pelmenex.ble_module.scan.bean.BluetoothScanMsg
import com.pelmenex.ble_module.scan.bean.BluetoothScannerOptions
import com.pelmenex.ble_module.scan.interfaces.listener.OnBluetoothScanListener
import com.pelmenex.ble_module.utils.BluetoothUtil
import com.pelmenex.ble_module.utils.BluetoothUtils
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.network.callback.MyCallback
import com.pelmenex.device_module.common.network.data.req.FwUpdate
import com.pelmenex.device_module.common.network.data.resp.FirmwareData
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.common.utils.Utils
import com.pelmenex.device_module.common.view.dialog.TipDialog
import com.pelmenex.device_module.databinding.DeviceModuleActivityJxFirmwareUpgradeBinding
import com.pelmenex.device_module.device_firmware_upgrade.DeviceUtil
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.CallbackHandler
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.NewDownloadServiceBiz
import com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.adapter.StateLayoutAdapter
import com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state.UpgradeConnectFailedState
import com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state.UpgradeDownloadFailedState
import com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state.UpgradeDownloadState
import com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state.UpgradeReadyState
import com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state.UpgradeScanFailedState
import com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state.UpgradeScanState
import com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state.UpgradeWriteFailedState
import com.pelmenex.device_module.device_firmware_upgrade.jx_firmware.state.UpgradeWriteState
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.lib_common.dialog.DialogRemindStyle
import java.util.UUID
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
* JX固件升级Activity
*/
class JXFirmwareUpgradeActivityV2 : DeviceModuleBaseActivity() {
    companion object {
        const val TAG = "JXFirmwareUpgradeActivityV2"

        /**
         * Result codes that checkFirmwareVersion stores in mVersionState; checkUpgradeable blocks
         * only VERSION_LATEST and VERSION_UNKNOWN, and a numeric target version above 200 is
         * stored as is, so mVersionState can also hold values other than these three.
         */
        const val VERSION_LATEST = 200
        const val VERSION_UNKNOWN = 404
        const val VERSION_OLD = 6001

        /**
         * Service UUID handed to BluzDeviceFactory.setUUID right before the SPP_ONLY connector is
         * created in connectJxDevice; the BLE connector is created without it.
         */
        const val SPP_UUID = "00006666-0000-1000-8000-00805F9B34FB"
        /**
         * Values of mUpgradeType; scanFailed swaps between them, and onConnected compares
         * mUpgradeType with the literal 1, the same value as CLASSIC_TYPE.
         */
        const val CLASSIC_TYPE = 1 //蓝牙类型_分类
        const val BLE_TYPE = 16 //蓝牙类型_低功耗
    }

    /**
    * 需要检查的权限
     */
    private val PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    )
    /**
     * Checked and requested instead of the location permissions when Build.VERSION.SDK_INT is 31
     * or higher, see checkPermissions.
     */
    private val PERMISSIONS_31 = arrayOf(
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT,
    )
    /**
    * 网络请求状态
     */
    private var mVersionState = VERSION_UNKNOWN
    /**
    * 固件下载地址
     */
    var mFirmwareUrl: String? = null
    /**
    * 固件名
     */
    var mFilename: String? = null
    /**
    * 升级目标版本
     */
    var mTargetVersion: String? = null
    /**
    * 计时次数
     */
    var mTime = 0
    /**
    * 扫描结果
     */
    private val mScannerListener: OnBluetoothScanListener = object : OnBluetoothScanListener {
        // Acts only when scanning has stopped and mDeviceMac is still null; onBluetoothScanResult
        // sets mDeviceMac before stopping the scan, so a scan that produced a device is not
        // treated as failed here.
        override fun onBluetoothScanStatusChanged(isBLE: Boolean, isScanning: Boolean) {
            if (!isScanning && mDeviceMac == null) {
                //扫描结束，当前未找到设备
                if (!isBLE) {
                    //当前为分类扫描，检查系统已配对列表是否存在
                    val device = checkBonded()
                    // When a classic scan ends empty, a bonded and currently connected device with
                    // the cached name still counts as found, and the flow goes on to connect it.
                    if (device != null) {
                        //配对列表中存在设备
                        mDeviceMac = device.address
                        connectJxDevice(device)//连接设备
                        return
                    }
                }
                //当前为低功耗扫描或分类扫描（系统配对列表未搜索到），扫描失败
                scanFailed()
            }
        }
        // Takes the first result: the address is stored first so that any later status callback
        // for the stopped scan passes the mDeviceMac == null check, then the scan is stopped and
        // the connection starts.
        override fun onBluetoothScanResult(
            device: BluetoothDevice,
            bluetoothScanMsg: BluetoothScanMsg
        ) {
            mDeviceMac = bluetoothScanMsg.address
            BluetoothScanner.getInstance(this@JXFirmwareUpgradeActivityV2).stopScanDevice()
            connectJxDevice(device)
        }
        // Scan errors are not acted on here; only onBluetoothScanStatusChanged moves the screen to
        // UpgradeScanFailedState.
        override fun onBluetoothScanFailed(errorInfo: BluetoothScanError) {
        }
    }
    /**
    * 连接结果
     */
    private val mConnectionCallback = object : IBluzDevice.OnConnectionListener {
        override fun onConnected(device: BluetoothDevice?) {
            // For a classic link the write starts only when checkBonded finds the device bonded
            // and connected; otherwise nothing happens here, and the write waits for mPairReceiver
            // to see BOND_BONDED for mDeviceMac.
            if (mUpgradeType == 1) {
                //分类连接，获取系统配对列表
                val bondDevice = checkBonded()
                if (bondDevice != null) {
                    // The coroutine switches straight back to Dispatchers.Main, so
                    // startWriteFirmware, which updates views, runs on the main thread.
                    lifecycleScope.launch(Dispatchers.IO) {
                        //升级耗时任务，使用IO线程
                        withContext(Dispatchers.Main) {
                            startWriteFirmware()
                        }
                    }
                }
            } else {
                //低功耗设备，连接完毕即执行升级
                startWriteFirmware()
            }
        }

        override fun onDisconnected(device: BluetoothDevice) {
            // UpgradeScanState stays set while connecting (startScanJx sets it and connectJxDevice
            // does not change it), so a disconnect in this state means the connection never
            // reached the write stage.
            if (mStateLayoutAdapter.state is UpgradeScanState) {
                //当前为扫描中，连接失败
                pauseAnimation()
                mStateLayoutAdapter.state = UpgradeConnectFailedState()
                Log.i(TAG, "mConnectionCallback :: UpgradeConnectFailedState")
                return
            }
            // mOtaStatus stays 1 until OTAManager reports status 3 and is reset to 1 by
            // writeFailed, so a disconnect counts as a write failure only after the OTA handshake
            // has reached status 3 or 5.
            if (mOtaStatus != 1) {
                //写入过程中断开连接
                writeFailed()
            }
        }
    }
    /**
    * 升级外部参数
     */
    private val mPrefixFilename = "haha_"//下载固件名前缀
    /**
     * 1 means the OTA handshake has not advanced; mOtaListener sets 3 and 5, writeFailed resets it
     * to 1, and startWriteFirmware sets the listener, file and timer only while it is 1.
     */
    private var mOtaStatus: Int = 1//OTAStatus
    /**
     * Starts as classic; onCreate switches it to BLE_TYPE when a BLE link already exists, and
     * scanFailed flips it after each failed scan, so the next retry uses the other scan and
     * connector kind.
     */
    private var mUpgradeType: Int = 1//蓝牙类型：16 - BLE | 1 - 分类

    lateinit var mBinding: DeviceModuleActivityJxFirmwareUpgradeBinding
    /**
     * Holds the current stage; the callbacks read it to decide whether to act, and the button
     * handler uses it to choose the retry step.
     */
    lateinit var mStateLayoutAdapter: StateLayoutAdapter
    /**
     * One dialog instance is shared by showScanTipDialog and showExitTipDialog; each call replaces
     * its callback and texts.
     */
    private val mTipDialog by lazy { TipDialog(this, true) }
    /**
     * Receives bond and A2DP connection changes for every device and filters by mDeviceMac, so it
     * has no effect until a device has been chosen.
     */
    private val mPairReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    //配对状态回调
                    val device = intent.getParcelableExtra<Parcelable>(BluetoothDevice.EXTRA_DEVICE) as? BluetoothDevice
                    val state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
                    if (device != null && device.address == mDeviceMac) {
                        when (state) {
                            // A lost bond triggers a new pairing request through
                            // BluetoothUtils.pair, and the BOND_BONDED broadcast that follows
                            // starts the write.
                            BluetoothDevice.BOND_NONE -> {
                                Log.i(TAG, "mPairReceiver :: bond_none")
                                BluetoothUtils.pair(device)
                                Toast.makeText(this@JXFirmwareUpgradeActivityV2, "需要配对才能写入固件", Toast.LENGTH_LONG).show()
                            }
                            BluetoothDevice.BOND_BONDED -> {
                                Log.i(TAG, "mPairReceiver :: bond_bonded")
                                startWriteFirmware()
                            }
                            else -> return
                        }
                    }
                }
                // An A2DP disconnect of the chosen device fails the write whatever state the
                // screen is in, and writeFailed then releases the connector and OTAManager.
                BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED -> {
                    //配对情况下连接状态回调
                    val device = intent.getParcelableExtra<Parcelable>(BluetoothDevice.EXTRA_DEVICE) as? BluetoothDevice
                    val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
                    Log.i(TAG, "mPairReceiver :: device == ${device?.name}, state == $state")
                    if (device != null && device.address == mDeviceMac) {
                        when (state) {
                            BluetoothProfile.STATE_DISCONNECTED -> {
                                Log.e(TAG, "mPairReceiver :: STATE_DISCONNECTED")
                                writeFailed()
                            }
                        }
                    }
                }
            }
        }
    }
    /**
    * 下载结果
     */
    private val mDownloadListener = object : CallbackHandler() {
        // The timer is stopped and its tick count cleared before scanning, so the 600 and 1200
        // tick checks start from zero when the write begins.
        override fun onSuccess() {
            mTimer.cancel()//结束延迟提醒
            mTime = 0
            startScanJx()//开始扫描设备
        }

        override fun onLoading(current: Long, total: Long) {
            // Whole-number percentage, e.g. current 512 and total 2048 give 0.25 × 100 = 25; the
            // range check below keeps values outside 0..100 off the progress bar.
            val uiProgress = (current * 1f / total * 100).roundToInt()
            val currentState = mStateLayoutAdapter.state
            // Late callbacks that arrive after the state has moved on, for example to
            // UpgradeDownloadFailedState after the timer's 1200 tick timeout, are ignored.
            if (currentState !is UpgradeDownloadState) return
            if (currentState.progress != uiProgress) {
                //仅在进度改变后更新UI
                currentState.progress = uiProgress
                // The same state object is reassigned to hand the updated progress to the adapter.
                mStateLayoutAdapter.state = currentState
                if (uiProgress in 0..100) mBinding.progressBarJxFirmwareUpgrade.progress = uiProgress//进度合法
                Log.i(TAG, "mDownloadListener :: current: $current, total = $total")
                Log.i(TAG, "mDownloadListener :: uiProgress = $uiProgress")
            }
        }

        // Any download error leads to UpgradeDownloadFailedState, from which the button calls
        // downloadFirmware again.
        override fun onFailure(strFail: String?) {
            downloadFailed()
        }
    }
    /**
    * 升级所需对象
     */
    private var mBleConnector: IBluzDevice? = null//连接控制器
    /**
     * Created by startWriteFirmware on the connector's IO and released together with it in
     * disconnectJxDevice.
     */
    private var mOtaManager: OTAManager? = null//升级控制器
    /**
     * Address of the chosen device; null means none chosen yet, which mScannerListener reads as a
     * failed scan and mPairReceiver as nothing to match.
     */
    private var mDeviceMac: String? = null//设备地址
    /**
     * Drives the write: startWriteFirmware calls prepare(), status 3 here calls upgrade(), status
     * 5 opens the success screen; other status values are ignored.
     */
    private val mOtaListener = object : OTAManager.OTAListener {
        override fun onStatus(status: Int) {
            when (status) {
                3 -> {
                    //升级前对接完毕，开始升级
                    mOtaStatus = 3
                    mOtaManager?.upgrade()//开始升级
                    Log.i(TAG, "mOtaListener :: upgrade")
                }
                5 -> {
                    //升级成功
                    mOtaStatus = 5
                    // startSuccessActivity finishes this activity, and onDestroy then releases the
                    // connector and OTAManager.
                    startSuccessActivity()
                }
            }
        }

        override fun onAudioDataReceived(psn: Int, len: Int, data: ByteArray?) {}
        override fun onWriteBytes(count: Int) {}
        override fun onRemoteStatusReceived(status: RemoteStatus?) {}
        // Runs through lifecycleScope on the main thread and waits while the activity is below
        // STARTED; the percentage is computed as in onLoading, e.g. progress 300 of total 1200
        // gives 25.
        override fun onProgress(progress: Int, total: Int) {
            lifecycleScope.launchWhenStarted {
                //更新写入进度
                val uiProgress = (progress * 1f / total * 100).roundToInt()
                val currentState = mStateLayoutAdapter.state
                if (currentState is UpgradeWriteState && currentState.progress != uiProgress) {
                    currentState.progress = uiProgress
                    mStateLayoutAdapter.state = currentState
                    if (uiProgress in 0..100) mBinding.progressBarJxFirmwareUpgrade.progress = uiProgress
                }
            }
        }
        // Any OTA error ends the write; writeFailed releases the connector and OTAManager, so a
        // retry from the button builds both again.
        override fun onError(errcode: Int, errmsg: String?) {
            Log.i(TAG, "mOtaListener :: errcode = $errcode, errmsg = $errmsg")
            lifecycleScope.launchWhenStarted {
                writeFailed()
            }
        }
    }
    /**
    * 下载/写入计时器
     */
    private val mTimer by lazy {
        // A duration of Long.MAX_VALUE keeps the timer ticking every 100 ms until it is cancelled,
        // so mTime counts tenths of a second: 600 ticks are 60 s and 1200 ticks are 120 s.
        object : CountDownTimer(Long.MAX_VALUE, 100) {
            override fun onTick(millisUntilFinished: Long) {
                mTime += 1
                // Only the exact counts 600 and 1200 act, and each checks the current state, so
                // scan and failure states get neither warning nor timeout.
                when (mTime) {
                    600 -> {
                        //1min
                        if (mStateLayoutAdapter.state is UpgradeDownloadState) {
                            Toast.makeText(this@JXFirmwareUpgradeActivityV2, "升级包正在下载中，请等待~", Toast.LENGTH_LONG).show()
                        } else if (mStateLayoutAdapter.state is UpgradeWriteState) {
                            Toast.makeText(this@JXFirmwareUpgradeActivityV2, "升级中，请等待~", Toast.LENGTH_LONG).show()
                        }
                    }
                    1200 -> {
                        //2min
                        if (mStateLayoutAdapter.state is UpgradeDownloadState) {
                            downloadFailed()
                            Toast.makeText(this@JXFirmwareUpgradeActivityV2, "升级包下载失败，请检查网络后重试~", Toast.LENGTH_LONG).show()
                            mTime = 0
                        } else if (mStateLayoutAdapter.state is UpgradeWriteState) {
                            writeFailed()
                            Toast.makeText(this@JXFirmwareUpgradeActivityV2, "升级失败，请查看gatt日志后重试~", Toast.LENGTH_LONG).show()
                            mTime = 0
                        }
                    }
                }
            }

            override fun onFinish() {
            }
        }
    }
    /**
    * 开始/停止/释放动画
     */
    private fun startAnimation() {
        // Started by the button handler after every accepted tap; each failure path calls
        // pauseAnimation to swap the static image back in.
        Log.i(TAG, "startAnimation")
        mBinding.ivJxFirmwareUpgrade.visibility = View.INVISIBLE
        with(mBinding.lottieJxFirmwareUpgrade) {
            visibility = View.VISIBLE
            playAnimation()
        }
    }
    private fun pauseAnimation() {
        mBinding.ivJxFirmwareUpgrade.visibility = View.VISIBLE
        with(mBinding.lottieJxFirmwareUpgrade) {
            visibility = View.INVISIBLE
            pauseAnimation()
        }
    }

    /**
     * Results are only logged; nothing here resumes the upgrade after a grant, so the user taps
     * the button again and checkUpgradeable re-checks.
     */
    private val mRequestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
            permissions ->
        permissions.forEach {
            if (it.value) {
                //已授权
                LogUtils.v("权限${it.key}被授予")
            } else {
                //被拒绝
                LogUtils.v("权限${it.key}被拒绝")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DeviceModuleActivityJxFirmwareUpgradeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Global flag set for the lifetime of this screen and cleared again in onDestroy.
        ContextUtil.isFirmwareUp = true
        // An existing BLE link makes the whole flow use the BLE connector; startScanJx also
        // connects to that link directly unless the device is a 4G device.
        if (BluetoothOperation.isConnected()) {
            //升级过程中连接低功耗设备
            Log.i(TAG, "已连接蓝牙的固件升级")
            mUpgradeType = BLE_TYPE
        }
        initView()//初始化视图
        initListener()
    }

    private fun initView() {
        // Cleared again in onDestroy.
        mBinding.root.keepScreenOn = true//防止锁屏
        initTitleBar()
        initUpgradeState()
        initAnimation()
        /**
        * 使用4G网络升级前，提示Dialog
         */
        if (BluetoothOperation.is4gDevice()) {
            showScanTipDialog()
        }
    }

    private fun initListener() {
        // Listener and receiver are registered once here and unregistered in onDestroy.
        BluetoothScanner.getInstance(this).registerListener(mScannerListener)
        val intentFilter = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
        }
        registerReceiver(mPairReceiver, intentFilter)
        // The button is the single entry point for starting and retrying: checkUpgradeable gates
        // every tap, then the current state decides which stage to run again.
        mBinding.layoutState.btnJxFirmwareUpgrade.setOnClickListener {
            if (!checkUpgradeable()) return@setOnClickListener
            when (mStateLayoutAdapter.state) {
                is UpgradeReadyState,//未开始下载
                is UpgradeDownloadFailedState//开始下载失败
                -> {
                    downloadFirmware()
                }
                is UpgradeScanFailedState,//开始扫描失败
                is UpgradeConnectFailedState//开始连接失败
                -> {
                    startScanJx()
                }
                is UpgradeWriteFailedState//开始写入固件失败
                -> {
                    // A write retry reuses the address from the earlier scan; writeFailed has
                    // released the connector, so connectJxDevice creates a new one for the current
                    // mUpgradeType, and the connection callback starts the write again.
                    if (mDeviceMac != null) {
                        mBinding.tvJxFirmwareUpgradeStatus.text = "正在写入固件"
                        mBinding.progressBarJxFirmwareUpgrade.progress = 0
                        mStateLayoutAdapter.state = UpgradeWriteState(0, 0)
                        val ad = BluetoothAdapter.getDefaultAdapter()
                        val device = ad.getRemoteDevice(mDeviceMac)
                        connectJxDevice(device)
                    }
                }
                else -> {}
            }
            startAnimation()
        }
    }

    private fun initTitleBar() {
        setLeftBackTo()
        setTitleText(getString(R.string.device_module_setting_firmware_upgrade))
    }
    /**
    * 初始化布局状态
     */
    private fun initUpgradeState() {
        // The adapter is created before the version check starts, because the callbacks and the
        // button handler all read mStateLayoutAdapter.state.
        mStateLayoutAdapter = StateLayoutAdapter(mBinding.layoutState)
        mStateLayoutAdapter.state = UpgradeReadyState()
        Log.i(TAG, "initUpgradeState :: UpgradeReadyState")
        // Until this check finishes, mVersionState stays VERSION_UNKNOWN, so a tap before then
        // starts another check instead of upgrading.
        lifecycleScope.launchWhenCreated {
            mVersionState = checkFirmwareVersion()
            Log.i(TAG, "checkFirmwareVersion :: mVersionState = $mVersionState")
        }
    }

    private fun initAnimation() {
        // If the asset yields no composition, the Lottie view is left without content and the
        // method returns.
        LottieComposition.Factory.fromAssetFileName(this, "firmware.json") { composition ->
            composition ?: return@fromAssetFileName
            with(mBinding.lottieJxFirmwareUpgrade) {
                setComposition(composition)
                imageAssetsFolder = "airbnb_firmware/"
                repeatMode = LottieDrawable.RESTART
                repeatCount = LottieDrawable.INFINITE
                enableMergePathsForKitKatAndAbove(true)
            }
        }
    }
    /**
    * 固件升级前置逻辑：
    * 1、版本是否为最新版，最新版直接提示无需更新
    * 2、是否授权蓝牙权限、是否开启蓝牙，未满足则提示
    * 3、网络是否连接，未连接则提示
    * 4、版本未知时提示并重新检查版本
    *
    * return true:符合升级条件
    * return false:不符合，不可升级
     */
    private fun checkUpgradeable(): Boolean {
        // The latest-version check comes first, so no permission or Bluetooth prompt appears when
        // there is nothing to install; checkPermissions may launch such prompts itself and returns
        // false whenever it does.
        if (mVersionState == VERSION_LATEST) {
            Toast.makeText(this, getString(R.string.lib_common_is_latest), Toast.LENGTH_LONG).show()
            return false
        }
        if (!checkPermissions()) {
            if (Build.VERSION.SDK_INT >= 31) {
                Toast.makeText(this, getString(R.string.permission_31_bluetooth_tip), Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this, getString(R.string.my_module_app_background_setting_des_1), Toast.LENGTH_LONG).show()
            }
            return false
        }
        if (!checkNetwork()) {
            Toast.makeText(this, getString(R.string.network_disconnected_tip), Toast.LENGTH_LONG).show()
            return false
        }
        // An unknown version reuses the network toast and starts a fresh check; this tap returns
        // false, so the upgrade can start only on a later tap once the check has set
        // mVersionState.
        if (mVersionState == VERSION_UNKNOWN) {
            Toast.makeText(this, getString(R.string.network_disconnected_tip), Toast.LENGTH_LONG).show()
            lifecycleScope.launchWhenCreated {
                mVersionState = checkFirmwareVersion()
                Log.i(TAG, "checkFirmwareVersion :: mVersionState = $mVersionState")
            }
            return false
        }
        return true
    }

    private fun checkPermissions(): Boolean {
        //获取权限
        if (Build.VERSION.SDK_INT >= 31) {
            // The permission request is launched without waiting for the answer; returning false
            // stops the current tap, and the user taps again after granting.
            if (PermissionUtils.isGranted(*PERMISSIONS_31).not()) {
                mRequestPermissionLauncher.launch(PERMISSIONS_31)
                return false
            }
        } else {
            if (PermissionUtils.isGranted(*PERMISSIONS).not()) {
                mRequestPermissionLauncher.launch(PERMISSIONS)
                return false
            }
        }

        if (!BluetoothOperation.isEnabledBluetooth(this)) {
            // The enable-Bluetooth request is also not awaited; the next tap checks
            // isEnabledBluetooth again.
            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 0)
            return false
        }
        return true
    }

    private fun checkNetwork(): Boolean {
        return NetworkUtils.isConnected()
    }
    /**
    * 固件检查
    *
    * 200 - 当前最新版本
    * 404 - 未知（请求失败）
    * 6001 - 未获取到完整的固件信息
     */
    private suspend fun checkFirmwareVersion(): Int {
        // Wraps the callback-based checkFirmwareUpdate request in a suspend call; besides the
        // result code it fills mTargetVersion, mFilename and mFirmwareUrl and shows the target
        // version in the status text.
        return suspendCancellableCoroutine { cont ->
            val fmDeviceInfo = DeviceUtils.getDeviceInfo()
            var fwUpdate = FwUpdate()
            fwUpdate.app = AppConfigUtil.APP_TYPE
            fwUpdate.platform = "jx"
            fwUpdate.app_version = Utils.getClientVersionCode(ContextUtil.app)
            fwUpdate.device_model = DeviceSettingsBiz.getInstance().getModelDfu(fmDeviceInfo.getModel())
            fwUpdate.device_type = DeviceUtil.device_type(ContextUtil.getMyCacheDevice())//设备类型 蓝牙名
            fwUpdate.app_platform = 1
            fwUpdate.module = 1
            fwUpdate.skip = 1
            fwUpdate.fw_version = fmDeviceInfo.swversion
            NetFactory.getInstance().client.checkFirmwareUpdate(fwUpdate, object:MyCallback<FirmwareData> {
                override fun onSuccess(t: FirmwareData?) {
                    if (t == null) {
                        cont.resume(VERSION_OLD, null)
                        return
                    }
                    t.changelog_type = if (t.changelog == null) "" else t.changelog_type
                    // A response without an upgrade entry is reported as VERSION_LATEST, which
                    // makes checkUpgradeable refuse further taps.
                    if (t.upgrade == null) {
                        cont.resume(VERSION_LATEST, null)
                        return
                    }
                    t.upgrade?.let { upgrade ->
                        mTargetVersion = upgrade.version
                        // Only the first firmware entry supplies the file name and URL.
                        upgrade.firmware?.let { firmware ->
                            mFilename = firmware.get(0)?.file_name
                            mFirmwareUrl = firmware.get(0)?.file_path
                        }
                        mBinding.apply {
                            tvJxFirmwareUpgradeStatus.text = "最新版本 v$mTargetVersion"
                        }
                        // Any missing piece gives VERSION_OLD, which checkUpgradeable lets
                        // through; downloadFirmware then needs a recent cached file or both URL
                        // and name, else it moves to UpgradeDownloadFailedState.
                        if (mTargetVersion == null || mFirmwareUrl == null || mFilename == null) {
                            cont.resume(VERSION_OLD, null)
                            return
                        }
                        // A numeric version above 200 is returned as is, e.g. "305" gives 305; a
                        // non-numeric version such as "1.2.0", or a number up to 200, gives
                        // VERSION_LATEST, which blocks the upgrade.
                        val targetVersion = mTargetVersion?.toIntOrNull()
                        if (targetVersion != null && targetVersion > VERSION_LATEST) {
                            cont.resume(targetVersion, null)
                        } else {
                            cont.resume(VERSION_LATEST, null)
                        }
                    }
                }

                override fun onFail(e: Throwable?) {
                    // A failed request gives VERSION_UNKNOWN; the next button tap starts a new
                    // check through checkUpgradeable.
                    cont.resume(VERSION_UNKNOWN) {}//点击升级即开始重新检测
                }
            })
        }
    }
    /**
    * 查找系统配对列表中已连接的分类蓝牙设备
     */
    private fun checkBonded(): BluetoothDevice? {
        // Returns the first bonded device of type 1 (DEVICE_TYPE_CLASSIC) or 3 (DEVICE_TYPE_DUAL)
        // whose name equals the cached device name and that BluetoothUtil reports as
        // classic-connected; entries without name or address are skipped, and null means nothing
        // matched.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val bondedDevices = adapter.bondedDevices
        val deviceName = ContextUtil.getMyCacheDevice()
        if (bondedDevices.size > 0) {
            for (e: BluetoothDevice in bondedDevices) {
                if (e.name == null) continue
                if (e.address == null) continue
                if (e.type == 1 || e.type == 3) {
                    if (e.name == deviceName) {
                        if (BluetoothUtil.isClassicConnected(
                                this,
                                e
                            )
                        ) {
                            return e
                        }
                    }
                }
            }
        }
        return null
    }
    /**
    * 开始扫描设备
     */
    private fun startScanJx() {
        // With a BLE link already up and no 4G device, scanning is skipped and the ProtoBle client
        // device is connected directly; UpgradeScanState is still set so that onDisconnected maps
        // a failed connection to UpgradeConnectFailedState.
        if (!BluetoothOperation.is4gDevice() && BluetoothOperation.isConnected()) {
            //4G模组不校验蓝牙连接
            //低功耗连接状态，直接进行连接
            mDeviceMac = ProtoBle.getInstance().clientDevice.address
            mStateLayoutAdapter.state = UpgradeScanState()
            BluetoothScanner.getInstance(this).stopScanDevice()
            connectJxDevice(ProtoBle.getInstance().clientDevice)
        } else {
            //重置扫描结果
            mDeviceMac = null
            //开始扫描
            mBinding.tvJxFirmwareUpgradeStatus.text = ""
            mBinding.progressBarJxFirmwareUpgrade.progress = 0
            mStateLayoutAdapter.state = UpgradeScanState()
            Log.i(TAG, "startScanJx :: UpgradeScanState")
            // The name list holds only ContextUtil.getDeviceNameCurr(), and mScannerListener stops
            // the scan at the first result.
            val builder = BluetoothScannerOptions(
                15 * 1000L,
                arrayListOf(),
                arrayListOf<String>().apply { add(ContextUtil.getDeviceNameCurr()) },
                1)
            BluetoothScanner.getInstance(this).apply {
                apply(builder)
                // The scan kind follows mUpgradeType, which scanFailed flips after each failure,
                // so retries alternate between classic and BLE scans.
                if (mUpgradeType == CLASSIC_TYPE) {
                    //分类扫描
                    startScanDevice(1)
                } else {
                    //低功耗扫描
                    startScanDevice(2)
                }
            }
        }
    }
    /**
    * 扫描失败
     */
    private fun scanFailed() {
        // Flipping here makes the next retry from UpgradeScanFailedState use the other kind: a
        // failed classic scan is retried as BLE, a failed BLE scan as classic.
        if (mUpgradeType == CLASSIC_TYPE) {
            //切换扫描类型
            mUpgradeType = BLE_TYPE
        } else {
            mUpgradeType = CLASSIC_TYPE
        }
        pauseAnimation()
        mStateLayoutAdapter.state = UpgradeScanFailedState()
        Log.i(TAG, "scanFailed :: UpgradeScanFailedState")
    }
    /**
    * 开始连接设备
     */
    private fun connectJxDevice(device: BluetoothDevice) {
        // The connector is created once and reused for later connects; its kind (SPP_ONLY with
        // SPP_UUID, or BLE) is fixed by mUpgradeType at creation, and only disconnectJxDevice
        // clears it so that a new kind can be chosen.
        if (mBleConnector == null) {
            if (mUpgradeType == CLASSIC_TYPE) {
                BluzDeviceFactory.setUUID(UUID.fromString(SPP_UUID))
                mBleConnector = BluzDeviceFactory.getDevice(this, "SPP_ONLY")
            } else {
                mBleConnector = BluzDeviceFactory.getDevice(this, "BLE")
            }
            mBleConnector?.setOnConnectionListener(mConnectionCallback)
        }
        mBleConnector?.connect(device)
        Log.i(TAG, "connectJxDevice :: ${device.name}")
    }
    /**
    * 断开设备连接
     */
    private fun disconnectJxDevice() {
        // OTAManager is released before the connector whose IO it was built on, and both
        // references are nulled so that startWriteFirmware and connectJxDevice create fresh ones.
        if (mBleConnector != null) {
            mOtaManager?.release()
            mBleConnector!!.release()
            mBleConnector = null
            mOtaManager = null
        }
    }
    /**
    * 开始下载固件
     */
    private fun downloadFirmware() {
        // The age limit 3 * 24 * 60 * 60 * 1000 is 259,200,000 ms and fits in an Int; a prefixed
        // file younger than that is reused, skipping the download and going straight to scanning.
        val localFile = java.io.File(AppConfigUtil.getBaseSdPath() + "//upgrade/" + mPrefixFilename + mFilename)
        val currentTime = System.currentTimeMillis()
        if (localFile.exists() && localFile.isFile && currentTime - localFile.lastModified() < 3 * 24 * 60 * 60 * 1000) {
            //本地文件存在，且3天内更新过
            Log.i(TAG, "downloadFirmware :: is exist")
            startScanJx()
        } else if (mFirmwareUrl != null && mFilename != null) {
            //开始下载
            mBinding.tvJxFirmwareUpgradeStatus.text = "正在下载固件包"
            mBinding.progressBarJxFirmwareUpgrade.progress = 0
            mStateLayoutAdapter.state = UpgradeDownloadState(0, 0)
            Log.i(TAG, "downloadFirmware :: UpgradeDownloadState")
            // The handler is set before the download starts so that progress and the result reach
            // mDownloadListener; onDestroy sets it back to null.
            NewDownloadServiceBiz.getInstance().setmHandler(mDownloadListener)
            NewDownloadServiceBiz.getInstance().downloadFirmware(mFirmwareUrl, mFilename, mPrefixFilename)
            mTimer.start()//开始计时
        } else {
            downloadFailed()
        }
    }
    /**
    * 下载失败
     */
    private fun downloadFailed() {
        // Cancelling and zeroing the tick count lets the next timer start count from zero.
        mTimer.cancel()
        mTime = 0
        pauseAnimation()
        mBinding.tvJxFirmwareUpgradeStatus.text = ""
        mBinding.progressBarJxFirmwareUpgrade.progress = 0
        mStateLayoutAdapter.state = UpgradeDownloadFailedState()
        Log.i(TAG, "downloadFailed :: UpgradeDownloadFailedState")
    }
    /**
    * 开始写入固件
     */
    fun startWriteFirmware() {
        // Needs mBleConnector to be set, as it is after connectJxDevice; the OTAManager is built
        // on that connector's IO and kept until disconnectJxDevice.
        mBinding.tvJxFirmwareUpgradeStatus.text = "正在写入固件"
        mBinding.progressBarJxFirmwareUpgrade.progress = 0
        mStateLayoutAdapter.state = UpgradeWriteState(0, 0)
        Log.i(TAG, "startWriteFirmware :: UpgradeWriteState")
        //若未进行过写入操作，则创建OTAManager
        if (mOtaManager == null) {
            mOtaManager = OTAManager(this, mBleConnector!!.getIO())
        }
        //开始对接
        if (mOtaStatus == 1) {
            // Listener, file and timer are set only while mOtaStatus is 1, that is, on the first
            // attempt after the screen opens or after writeFailed; prepare() below runs on every
            // call.
            var filepath = ""
            // The prefixed name matches the prefix downloadFirmware passes to the download; if
            // that file is missing, the unprefixed name in the same folder is used instead.
            val path1 = AppConfigUtil.getBaseSdPath() + "//upgrade/" + mPrefixFilename + mFilename
            val localFile1 = java.io.File(path1)
            if (localFile1.exists()) {
                filepath = localFile1.absolutePath
            } else {
                val path2 = AppConfigUtil.getBaseSdPath() + "//upgrade/" + mFilename
                val localFile2 = java.io.File(path2)
                filepath = localFile2.absolutePath
            }
            mOtaManager?.setListener(mOtaListener)
            mOtaManager?.setOTAFile(filepath)
            Log.i(TAG, "startWriteFirmware :: filepath : $filepath")
            mTimer.start()//开始计时
        }
        // The write itself begins later, when mOtaListener receives status 3 and calls upgrade().
        mOtaManager?.prepare()//准备升级
    }
    /**
    * 写入失败
     */
    fun writeFailed() {
        // Resetting mOtaStatus to 1 together with disconnectJxDevice returns the write stage to
        // its start, so a retry configures a new OTAManager from scratch.
        mOtaStatus = 1
        mTimer.cancel()
        mTime = 0
        pauseAnimation()
        disconnectJxDevice()
        mBinding.tvJxFirmwareUpgradeStatus.text = ""
        mBinding.progressBarJxFirmwareUpgrade.progress = 0
        mStateLayoutAdapter.state = UpgradeWriteFailedState()
        Log.i(TAG, "writeFailed :: UpgradeWriteFailedState")
    }
    /**
    * 升级成功页
     */
    private fun startSuccessActivity() {
        val intent = Intent(this, JXFirmwareUpgradeSuccessActivity::class.java).apply {
            // Passes the target version from checkFirmwareVersion under the EXTRA_FIRMWARE_VERSION
            // key; finish() removes this screen, so going back does not return to it.
            putExtra("EXTRA_FIRMWARE_VERSION", mTargetVersion)
        }
        startActivity(intent)
        finish()
    }
    /**
    * 返回前
     */
    override fun back() {
        // Leaving is held back only while writing; both buttons of the exit dialog just dismiss
        // it, so the user stays on this screen.
        if (mStateLayoutAdapter.state is UpgradeWriteState) {
            showExitTipDialog()
        } else {
            super.back()
        }
    }
    /**
    * 升级Dialog提示
     */
    private fun showScanTipDialog() {
        // The current device name, read on Dispatchers.IO, becomes the dialog body; an empty name
        // means no dialog is shown.
        lifecycleScope.launchWhenCreated {
            val content = withContext(Dispatchers.IO) {
                ContextUtil.getDeviceNameCurr()//提示消息
            }
            if (content.isEmpty()) return@launchWhenCreated
            mTipDialog.setClickCallBack(object : DialogRemindStyle.ClickCallBack {
                override fun onOk() {
                    mTipDialog.dismiss()
                }

                override fun onCancel() {
                    mTipDialog.dismiss()
                }
            })
            mTipDialog.setOnlyOneBT(true)
            mTipDialog.show()
            mTipDialog.setTitleMsg(getString(R.string.jx_firmware_upgrade_scan_tip))
            mTipDialog.setBt_okText(getString(R.string.device_bt_ok_text))
            mTipDialog.setContentMsg(content)
        }
    }

    private fun showExitTipDialog() {
        mTipDialog.setClickCallBack(object : DialogRemindStyle.ClickCallBack {
            override fun onOk() {
                mTipDialog.dismiss()
            }

            override fun onCancel() {
                mTipDialog.dismiss()
            }
        })
        mTipDialog.setOnlyOneBT(true)
        mTipDialog.show()
        mTipDialog.setTitleMsg(getString(R.string.jx_firmware_upgrade_exit_tip))
        mTipDialog.setBt_okText(getString(R.string.device_bt_ok_text))
        mTipDialog.setContentMsg(getString(R.string.jx_firmware_upgrade_exit_tip_content))
    }
    /**
    * 销毁：
    * 1、断开设备连接
    * 2、取消屏幕常亮、广播接收、扫描监听、下载监听、计时器、取消动画
     */
    override fun onDestroy() {
        // Teardown runs in this order: connector and OTAManager first, then the global and
        // screen-on flags, the scan listener and receiver, the download handler before the
        // download is cancelled, then the timer and the animation.
        disconnectJxDevice()
        ContextUtil.isFirmwareUp = false
        mBinding.root.keepScreenOn = false
        BluetoothScanner.getInstance(this).unregisterListener(mScannerListener)
        unregisterReceiver(mPairReceiver)
        NewDownloadServiceBiz.getInstance().setmHandler(null)
        NewDownloadServiceBiz.getInstance().cancelDownloadFile()
        mTimer.cancel()
        mBinding.lottieJxFirmwareUpgrade.cancelAnimation()
        super.onDestroy()
    }
}
