/*
 * Runs the earphone firmware upgrade screen as a numbered step machine: check version, save and
 * restore user data, prepare a folder, download the image, then scan for, connect to and write the
 * earphone over Bluetooth. goToStep runs a step's work after a short delay, and the presenter,
 * download callback, scanner callback and DFU helper callback report back through goToStep,
 * updateUI or updateProgressBar. mNowStep is the shared cursor: processNowStep re-runs whatever it
 * points at, both for the user's retry and for the single automatic retry after an error. Progress
 * is split into bands: fixed targets per stage, 20–30 while downloading, and 60–100 while writing.
 * Teardown in onDestroy stops scanning and the DFU helper, unregisters from EventBus and posts a
 * wake-up event.
 */
package com.pelmenex.device_module.device_firmware_upgrade.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.airbnb.lottie.RenderMode;
import com.pelmenex.awlog.AwLog;
import com.pelmenex.ble_module.zg_ble.data.DateUtil;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.device_firmware_upgrade.Util;
import com.pelmenex.device_module.device_firmware_upgrade.bean.FwUpdateInfo;
import com.pelmenex.device_module.device_firmware_upgrade.bean.SuccessOrNot;
import com.pelmenex.device_module.device_firmware_upgrade.dialog.UpgradeFailDialogRemind;
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.CallbackHandler;
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.DownloadService;
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.NewDownloadServiceBiz;
import com.pelmenex.device_module.device_firmware_upgrade.eventbus.WakeUpEvent;
import com.pelmenex.device_module.device_firmware_upgrade.service.HardwareUpdateService;
import com.pelmenex.device_module.device_firmware_upgrade.view.ProgressBar;
import com.pelmenex.device_module.device_firmware_upgrade.view.UpdateTextView;
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.lib_common.dialog.DialogRemindStyle;
import com.pelmenex.lib_common.log.L;
import com.pelmenex.lib_common.permissions.PermissionsUtils;
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;
import com.realsil.sdk.core.bluetooth.scanner.ScannerCallback;
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams;
import com.realsil.sdk.core.bluetooth.scanner.ScannerPresenter;
import com.realsil.sdk.core.utility.DataConverter;
import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.image.BinFactory;
import com.realsil.sdk.dfu.image.LoadParams;
import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.DfuHelper;
import com.realsil.sdk.dfu.utils.DfuUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单片机升级
 */
public class FirmwareEarphoneUpgradeActivity extends DeviceModuleBaseActivity implements FirmwareUpgradeContract.View, View.OnClickListener {

    public static final String TAG = "earphone_firmware";
    /**
     * Intent extra key holding a step number; when present, checkUpdateInfo jumps straight to that
     * step and treats the upgrade as already started, so back asks for confirmation.
     */
    public static final String NOW_STEP = "now_step";
    /**
     * How long startScan waits for the saved earphone to show up before mScanTimeOutRunnable
     * connects by stored address instead; shorter than the scanner's own SCAN_PERIOD.
     */
    private static final long SCAN_DURATION = 10 * 1000;
    private LottieAnimationView imgAnimationFirmware;
    private UpdateTextView tvStep;
    private TextView progressText;
    private ProgressBar progressBar;
    private ValueAnimator mAnimator;

    // 开始更新
    private RelativeLayout startLayout;
    private Button startUpgrade;

    /**
     * Created on the thread that builds the activity, the main looper in practice, so the step, UI
     * and timeout runnables posted here all run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper());

    private Context mContext;

    private TextView tvTipTitle;
    private TextView tvTipDec;
    private FirmwareEarphoneUpgradePresenter presenter;

    /**
     * Current position in the step machine: 0 check version, 1 waiting on the start button, 2–5
     * preparation, 6–9 scan, connect and write. It is written by goToStep and updateUI and read by
     * processNowStep to decide what a retry repeats.
     */
    private int mNowStep;
    /**
     * Set only when the user confirms leaving; isBack then makes every pending step, UI update and
     * download callback return early.
     */
    private boolean mIsBacked = false;
    /**
     * Once true, back() shows a confirmation dialog instead of finishing at once; set when a step
     * starts or any progress arrives.
     */
    private boolean mIsStartUpdate = false;

    /**
     * One dialog object serves both as the leave-confirmation dialog and as the step-failure
     * dialog, with mExitDialogIsFail recording which callbacks it currently holds.
     */
    UpgradeFailDialogRemind exitDialog;
    private boolean mExitDialogIsFail = false;

    /**
     * Request code for the system Bluetooth enable prompt; onActivityResult resumes the current
     * step when the user turns Bluetooth on.
     */
    private static final int REQUEST_BLUETOOTH = 222;
    private BluetoothAdapter mBluetoothAdapter;
    private ScannerPresenter mScannerPresenter;

    /**
     * Receives download progress and the result for step 5; created with the activity, so it can
     * touch the views as soon as a download starts.
     */
    MyCallbackHandler myCallbackHandler = new MyCallbackHandler();
    /**
     * Time of the last accepted click, used to drop a second click that arrives within 500 ms.
     */
    private long mLastClickTime;
    private long mLastTime = 0;

    /**
     * Request code onActivityResult checks for a yes/no answer from the success screen.
     */
    private static final int REQUEST_UPDATE_SUCCESS = 331;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_activity_new_hardware);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Order matters: init reads the intent step and gets the Bluetooth adapter, initView
        // creates the presenter, and only then can checkUpdateInfo choose a step that calls both.
        init();
        initView();
        checkUpdateInfo();
        PermissionsUtils.handPermissionSTORAGE(this);
    }

    private void initView() {
        setLeftBackTo();
        setTitleText(getString(R.string.device_module_firmware_update));
        presenter = new FirmwareEarphoneUpgradePresenter(this);

        imgAnimationFirmware = (LottieAnimationView) findViewById(R.id.img_animation_firmware);
        tvStep = (UpdateTextView) findViewById(R.id.tv_step);
        progressText = (TextView) findViewById(R.id.progress_text);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        tvTipTitle = (TextView) findViewById(R.id.tv_tip_title);
        tvTipDec = (TextView) findViewById(R.id.tv_tip_dec);

        startLayout = (RelativeLayout) findViewById(R.id.start_layout);
        startUpgrade = (Button) findViewById(R.id.start_upgrade);
        errorText = (TextView) findViewById(R.id.error_message);

        startUpgrade.setOnClickListener(this);
        // The animation loads asynchronously, so the composition may not be set yet when the start
        // button triggers playAnimation.
        LottieComposition.Factory.fromAssetFileName(this, "firmware.json", new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                imgAnimationFirmware.setComposition(composition);
                imgAnimationFirmware.setImageAssetsFolder("airbnb_firmware/");
                imgAnimationFirmware.setRepeatMode(ValueAnimator.RESTART);
                imgAnimationFirmware.loop(true);
                imgAnimationFirmware.setRenderMode(RenderMode.HARDWARE);
                imgAnimationFirmware.enableMergePathsForKitKatAndAbove(true);
            }
        });
        // Registers mDfuHelperCallback before any connect call, so connection, process and
        // progress events from the DFU helper reach this activity.
        getDfuHelper().initialize(mDfuHelperCallback);
    }

    private DfuHelper mDfuHelper;

    /**
     * Lazily fetches the shared DFU helper; the first caller is initView, and onDestroy closes it
     * only if it was ever created.
     */
    public DfuHelper getDfuHelper() {
        if (mDfuHelper == null) {
            mDfuHelper = DfuHelper.getInstance(this);
        }
        return mDfuHelper;
    }

    private void init() {
        // Must be paired with the unregister in onDestroy; it lets SuccessOrNot events reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        ContextUtil.isFirmwareUp = true;
        // -1 means no resume step was passed; any other value makes checkUpdateInfo skip its state
        // checks.
        mNowStep = getIntent().getIntExtra(NOW_STEP, -1);
        mContext = this;

        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // Without an adapter the screen cannot work, so it finishes right away; onCreate still
        // runs the rest of its setup afterwards.
        if (mBluetoothAdapter == null) {
            finish();
            Toast.makeText(this, R.string.device_module_no_support_for_bluetooth, Toast.LENGTH_SHORT).show();
        }
    }

    private void checkUpdateInfo() {
        // A resume step from the intent wins over everything else and marks the upgrade as
        // started.
        if (mNowStep != -1) {
            goToStep(mNowStep);
            mIsStartUpdate = true;
            return;
        }

        // If the earphone is connected, the flow begins at step 0 (version check); otherwise the
        // saved upgrade state decides whether a previous run is still alive.
        if (BluetoothOperation.isEarPhoneConnected()) {
            goToStep(0);
        } else {
            // State 0 or any value other than 1 and 2 falls back to step 1, the start screen.
            int state = FwUpdateInfo.getInstance().getState();
            if (state == 0) {
                goToStep(1);
            } else if (state == 1) {
                // For state 1 the saved progress counts as live only if it was written within the
                // last 3 minutes; for example, a progress saved 2 minutes ago shows its last
                // progress again, while one saved 4 minutes ago goes back to the start screen.
                long nowTime = System.currentTimeMillis();
                long lastProgressTime = FwUpdateInfo.getInstance().getLastProgressTime();
                if ((nowTime - lastProgressTime) > 3 * 60 * 1000) { // 进度更新时间失败,更新状态
                    goToStep(1);
                } else {  // 展示升级界面,并获取上次更新的进度
                    updateProgressBar(FwUpdateInfo.getInstance().getLastProgress(), 0, 0, false);
                }
            } else if (state == 2) {
                // For state 2 the window is 1 minute; within it the connect-device screen (step 8)
                // is shown without starting a scan.
                long nowTime = System.currentTimeMillis();
                long lastProgressTime = FwUpdateInfo.getInstance().getLastProgressTime();
                if ((nowTime - lastProgressTime) > 1 * 60 * 1000) { // 进度更新时间失败,更新状态
                    goToStep(1);
                } else {  // 展示连接设备界面
                    updateUI(8, false);
                }
            } else {
                goToStep(1);
            }
        }

    }

    /**
     * True once the user has confirmed leaving or the activity is destroyed; every delayed or
     * asynchronous path checks it before touching views or starting work.
     */
    private boolean isBack() {
        return mIsBacked || isDestroyed();
    }

    /**
     * Progress-bar targets in percent reached at each stage: user data 10, file prep and download
     * 20, DFU 40, search 50, connect and write 60. The write phase then maps its own progress into
     * 60–100.
     */
    private final static int USER_INFO_OLD = 10;
    private final static int DOWNLOAD_FIRMWARE = 20;
    private final static int WRITE_DFU = 40;
    private final static int SEARCH_DEVICE = 50;
    private final static int CONNECT_DEVICE = 60;


    private TextView errorText;

    /**
     * mNowStep is updated at once, but the step's work runs 500 ms later on the handler. Every
     * step except 0 first requires Bluetooth on; if it is off, the enable prompt opens and
     * onActivityResult later re-runs mNowStep through processNowStep.
     */
    private void goToStep(final int step) {
        if (isBack()) return;
        mNowStep = step;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (step != 0) {
                    if (!checkBluetooth()) {
                        return;
                    }
                }

                // Steps 8 and 9 restart scanning, so they display the search step's text and
                // progress rather than their own.
                if (step == 8 || step == 9) {
                    updateUI(7, false);
                } else {
                    updateUI(step, false);
                }

                // Step 1 has no case: it only shows the start layout and waits for the user. Steps
                // 6 to 9 all start a fresh scan; writing begins only once the DFU helper reports a
                // connected device.
                switch (step) {
                    case 0: // 检查版本更新
                        presenter.checkVersion();
                        break;
                    case 2: // 保存用户数据
                        mIsStartUpdate = true;
                        presenter.uploadUserInfo();
                        break;
                    case 3: // 下载用户数据（只恢复最后一条更新之前的数据）
                        presenter.downloadUserInfo();
                        break;
                    case 4: // 创建文件夹
                        presenter.createFileDir();
                        break;
                    case 5: // 下载、校验最新升级文件
                        // Uses the download link from the update details the presenter fetched
                        // earlier; the result comes back to MyCallbackHandler, which moves to step
                        // 6 or reports a step 5 error.
                        presenter.downloadUpgradle(presenter.fwUpdateDetail().getDownload_link(), myCallbackHandler);
                        break;
                    case 6: // DFU 升级
                        startScan();
                        break;
                    case 7: // 搜索设备
                        startScan();
                        break;
                    case 8: // 连接设备
                        startScan();
                        break;
                    case 9:
                        startScan();
                        break;
                }
            }
        }, 500);
    }

    /**
     * Returns true only if Bluetooth is already on; otherwise it opens the system enable prompt
     * and returns false, so the caller stops and waits for onActivityResult.
     */
    private boolean checkBluetooth() {
        if (mBluetoothAdapter.isEnabled()) {
            return true;
        }
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBtIntent, REQUEST_BLUETOOTH);
        return false;
    }

    @Override
    public void setPresenter(FirmwareUpgradeContract.Presenter presenter) {

    }

    /**
     * Entry points the presenter uses to move the step machine and to report a step's success or
     * failure.
     */
    @Override
    public void pGoToStep(int step) {
        goToStep(step);
    }

    @Override
    public void pUpdateUI(int step, boolean isError) {
        updateUI(step, isError);
    }

    @Override
    public void onClick(View v) {
        // Clicks within 500 ms of the last accepted click are dropped, so one tap cannot start a
        // step twice.
        int i = v.getId();
        long time = System.currentTimeMillis();
        if (time - mLastClickTime < 500) {
            return;
        }
        mLastClickTime = time;

        // Runs for any click handled here: from step 1 it starts at step 3, from step 0 it checks
        // Bluetooth and starts at step 2.
        processNowStep();

        if (i == R.id.start_upgrade) {
            startLayout.setVisibility(View.GONE);
            imgAnimationFirmware.playAnimation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Bluetooth turned on resumes the step that was waiting. If it was refused and the user
        // was on the start screen, the start layout is shown again so they can retry.
        if (requestCode == REQUEST_BLUETOOTH) {
            if (resultCode == Activity.RESULT_OK) {
                processNowStep();
            } else {
                if (mNowStep == 1) {
                    updateUI(1, false);
                }
            }
        } else if (requestCode == REQUEST_UPDATE_SUCCESS && data != null) {
            // A missing extra counts as yes and closes this screen; no means scan for the earphone
            // again at step 7.
            boolean isYes = data.getBooleanExtra("extra_yes_or_no_earphone", true);
            if (isYes) {
                finish();
            } else {
                goToStep(7);
            }
        }
    }

    /**
     * immediate forces a start even if the service is already running. From Android 8.0 a
     * foreground start is needed; any start failure is only printed. The WakeUpEvent(0) is posted
     * whether or not a start was attempted.
     */
    private void startHardwareUpdateService(boolean immediate) {
        if (immediate || !Util.isServiceRunning(this, HardwareUpdateService.class.getName())) {
            Intent service = new Intent(this, HardwareUpdateService.class);
            //兼容8.0 启动前台服务
            try {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(service);
                } else {
                    startService(service);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        EventBus.getDefault().post(new WakeUpEvent(0));
    }


    /**
     * Scan period handed to the scanner itself; the earlier fallback to a direct connect is set by
     * SCAN_DURATION.
     */
    private final static long SCAN_PERIOD = 1 * 60 * 1000;

    /**
     * Starts the search for the earphone that the write step needs. A connected earphone is
     * disconnected first, because the DFU connection is made separately, and two saved times are
     * reset to 0. If the firmware file is missing the flow returns to step 3; otherwise the update
     * service starts, scanning begins and the 10 s direct-connect fallback is armed.
     */
    private void startScan() {
        if (isBack()) return;
        if (BluetoothOperation.isEarPhoneConnected()) {
            BluetoothOperation.disconnectEarPhone(false);
            ContextUtil.isFirmwareUp = true;
            PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_Last_Sync_Setting_Time", 0l);
            PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_Weather_Update", 0l);
            if (isDestroyed()) {
                return;
            }
        }

        // Stops any scan still running on the previous presenter and cancels an armed timeout, so
        // two scans or two timeouts never overlap.
        if (mScannerPresenter != null && mScannerPresenter.isScanning()) {
            mScannerPresenter.scanDevice(false);
        }
        mHandler.removeCallbacks(mScanTimeOutRunnable);
        ScannerParams params = new ScannerParams(17);
        params.setScanPeriod(SCAN_PERIOD);
        mScannerPresenter = new ScannerPresenter(this, params, mScannerCallback);

        if (mScannerPresenter.isScanning()) {
            mScannerPresenter.scanDevice(false);
        }

        // Checked before the service starts and before scanning, so a missing image sends the flow
        // back through the preparation steps without touching the device.
        if (!presenter.checkFile()) {
            // 文件不存在,重新下载
            goToStep(3);
            return;
        }

        startHardwareUpdateService(true);
        L.file("固件升级 startScan   " + Thread.currentThread().getId(), 6);
        mScannerPresenter.init();
        mScannerPresenter.scanDevice(true);
        // If onNewDevice finds the earphone first, connect removes this callback; otherwise it
        // fires after 10 s and connects by stored address.
        mHandler.postDelayed(mScanTimeOutRunnable, SCAN_DURATION);
        mLastTime = 0;
    }

    /**
     * Only a device whose address matches the saved current earphone address, ignoring case,
     * triggers a connect; every other scan result is ignored.
     */
    private ScannerCallback mScannerCallback = new ScannerCallback() {
        @Override
        public void onNewDevice(ExtendedBluetoothDevice device) {
            super.onNewDevice(device);
            if (device != null) {
                BluetoothDevice data = device.getDevice();
                String newMac = data.getAddress();
                String localMac = PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Address_Current_EARPHONE");
                // If no current address is saved, nothing matches and the scan relies on the
                // timeout fallback.
                if (newMac.equalsIgnoreCase(localMac)) {
                    connect(device.getName(), newMac);
                }
            }
        }

        @Override
        public void onScanStateChanged(int state) {
            super.onScanStateChanged(state);
        }
    };

    /**
     * Stops scanning and cancels the timeout so only one connect attempt is in flight, then shows
     * the connect step. Success arrives as state 512 in mDfuHelperCallback.
     */
    private void connect(String name, String mac) {
        if (mScannerPresenter != null && mScannerPresenter.isScanning()) {
            mScannerPresenter.scanDevice(false);
        }
        mHandler.removeCallbacks(mScanTimeOutRunnable);
        updateUI(8, false);

        // The helper retries the connection up to 3 times before reporting failure through
        // onStateChanged or onError.
        final ConnectParams.Builder builder = new ConnectParams.Builder()
                .address(mac)
                .hid(false)
                .reconnectTimes(3)
                .localName(name);
        builder.otaServiceUuid(FirmwareEarphoneUpgradePresenter.EarphoneUUID);
        getDfuHelper().connectDevice(builder.build());

    }

    // 扫描超时仍未找到设备时,直接按保存的地址连接
    Runnable mScanTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Uses the address saved for the firmware update, not the current earphone address; if
            // it is empty, nothing happens and the screen stays on the search step.
            String fm_mac = PrefUtil.getString(ContextUtil.app, "com.pelmenex.Firmware_Update_Device_Mac");
            if (!isDestroyed() && !TextUtils.isEmpty(fm_mac)) {
                String newMac = fm_mac;
                L.file("没有搜索到手环,直连蓝牙地址 : " + newMac, 6);
                AwLog.i("ZhangSan", "没有搜索到手环,直连蓝牙地址 : " + newMac);
                connect(PrefUtil.getString(mContext, "com.pelmenex.Bluetooth_Device_Name_Current_EARPHONE"), newMac);
            }
        }
    };

    /**
     * One-retry flags per stage group: 2 and 3 share the 10 flag, 4 and 5 share the 20 flag, 8 and
     * 9 share the 60 flag. The first error in a group re-runs the step and sets the flag; since
     * the flags are only ever set to true, every later error in that group opens the fail dialog.
     */
    private boolean DFUFail_10 = false, DFUFail_20 = false, DFUFail_40 = false,
            DFUFail_50 = false, DFUFail_60 = false;
    /**
     * Sends the screen back to the start step; updateProgressBar and onDestroy remove it, so
     * arriving progress cancels it.
     */
    Runnable mFirmwareAidRunnable = new Runnable() {
        @Override
        public void run() {
            goToStep(1);
        }
    };

    /**
     * Lazily created and reused, so each startOtaProcess call changes the same config object.
     */
    protected DfuConfig getDfuConfig() {
        if (mDfuConfig == null) {
            mDfuConfig = new DfuConfig();
        }
        return mDfuConfig;
    }

    private DfuConfig mDfuConfig;

    /**
     * Sets mNowStep at once and posts the view update, which reads mNowStep when it runs; if two
     * calls come before the post runs, both show the later step. For steps 2–9 it sets text and
     * progress, then on error either retries once or shows the fail dialog.
     */
    private void updateUI(final int step, final boolean isError) {
        mNowStep = step;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isBack()) return;
                switch (mNowStep) {
                    case 1:
                        startLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        updateTextUI(isError, R.string.device_module_update_step_save_user_info,
                                R.string.device_module_update_time_tip, R.string.device_module_update_step_save_user_info_error,
                                R.string.device_module_update_step_save_user_info_error_tip, USER_INFO_OLD);
                        // On success only the text and progress change; the retry and dialog logic
                        // below runs only for errors.
                        if (!isError)//不是错误直接return出去
                            break;
                        // Example: the first save-user-info error re-runs step 2 and sets the
                        // flag; a second error in step 2 or 3 opens the dialog with the error
                        // text.
                        if (!DFUFail_10) {
                            //第一次 再来一次
                            processNowStep();
                            DFUFail_10 = true;
                        } else {
                            //第二次 dialog
                            showFailDialog(R.string.device_module_update_step_save_user_info_error, isError);
                        }
                        break;
                    case 3:
                        updateTextUI(isError, R.string.device_module_update_step_download_user_info,
                                R.string.device_module_update_time_tip, R.string.device_module_update_step_download_user_info_error,
                                R.string.device_module_update_step_download_user_info_error_tip, USER_INFO_OLD);
                        if (!isError)
                            break;
                        if (!DFUFail_10) {
                            //第一次 再来一次
                            processNowStep();
                            DFUFail_10 = true;
                        } else {
                            //第二次 dialog
                            showFailDialog(R.string.device_module_update_step_download_user_info_error, isError);
                        }
                        break;
                    case 4:
                        updateTextUI(isError, R.string.device_module_update_step_create_file_dir,
                                R.string.device_module_update_time_tip, R.string.device_module_update_step_create_file_dir_error,
                                R.string.device_module_update_step_create_file_dir_error_tip, DOWNLOAD_FIRMWARE);
                        if (!isError)
                            break;
                        if (!DFUFail_20) {
                            //第一次 再来一次
                            processNowStep();
                            DFUFail_20 = true;
                        } else {
                            //第二次 dialog
                            showFailDialog(R.string.device_module_update_step_create_file_dir_error, isError);
                        }
                        break;
                    case 5:
                        updateTextUI(isError, R.string.device_module_update_step_download_hardware,
                                R.string.device_module_update_time_tip, R.string.device_module_update_step_download_hardware_error,
                                R.string.device_module_update_step_download_hardware_error_tip, DOWNLOAD_FIRMWARE);
                        if (!isError)
                            break;
                        if (!DFUFail_20) {
                            //第一次 再来一次
                            processNowStep();
                            DFUFail_20 = true;
                        } else {
                            //第二次 dialog
                            showFailDialog(R.string.device_module_update_step_download_hardware_error, isError);
                        }
                        break;
                    case 6:
                        updateTextUI(isError, R.string.device_module_update_step_write_dfu,
                                R.string.device_module_update_time_tip,
                                R.string.device_module_update_step_write_dfu_error,
                                R.string.device_module_update_step_write_dfu_error_tip, WRITE_DFU);
                        if (!isError)
                            break;
                        if (!DFUFail_40) {
                            //第一次 再来一次
                            processNowStep();
                            DFUFail_40 = true;
                        } else {
                            //第二次 dialog
                            showFailDialog(R.string.device_module_update_step_write_dfu_error, isError);
                        }
                        break;
                    // Search and connect have separate flags, so each can retry automatically once
                    // before the dialog appears.
                    case 7:
                        updateTextUI(isError, R.string.device_module_update_step_search_device,
                                R.string.device_module_update_time_tip,
                                R.string.device_module_update_step_search_device_error,
                                R.string.device_module_update_step_search_device_error_tip, SEARCH_DEVICE);
                        if (!isError)
                            break;
                        if (!DFUFail_50) {
                            //第一次 再来一次
                            processNowStep();
                            DFUFail_50 = true;
                        } else {
                            //第二次 dialog
                            showFailDialog(R.string.device_module_update_step_search_device_error, isError);
                        }
                        break;
                    case 8:
                        updateTextUI(isError, R.string.device_module_update_step_connect_device,
                                R.string.device_module_update_time_tip,
                                R.string.device_module_update_step_connect_device_error,
                                R.string.device_module_update_step_connect_device_error_tip, CONNECT_DEVICE);
                        if (!isError)
                            break;
                        if (!DFUFail_60) {
                            //第一次 再来一次
                            processNowStep();
                            DFUFail_60 = true;
                        } else {
                            //第二次 dialog
                            showFailDialog(R.string.device_module_update_step_connect_device_error, isError);
                        }
                        break;
                    // Write errors share the connect step's flag and progress target; a write
                    // error after a connect retry goes straight to the dialog.
                    case 9:
                        updateTextUI(isError, R.string.device_module_update_step_write_device,
                                R.string.device_module_update_time_tip,
                                R.string.device_module_update_step_write_device_error,
                                R.string.device_module_update_step_write_device_error_tip, CONNECT_DEVICE);
                        if (!isError)
                            break;
                        if (!DFUFail_60) {
                            //第一次 再来一次
                            processNowStep();
                            DFUFail_60 = true;
                        } else {
                            //第二次 dialog
                            showFailDialog(R.string.device_module_update_step_write_device_error, isError);
                        }
                        break;
                }
            }
        });

    }

    /**
     * On error the step text shows the error and stops, and the bottom line shows the error tip.
     * Otherwise the bottom line shows the time tip and the bar moves to the stage target:
     * backwards or equal jumps straight there; forwards animates over 500 ms.
     */
    private void updateTextUI(boolean isError, int stepText, int timeTip, int errorText, int errorTxtTip, int progress) {
        if (isBack()) return;
        if (isError) {
            // 底部提示
            tvStep.setUpdateText(errorText);
            tvStep.stop();
            this.errorText.setText(errorTxtTip);
        } else {
            this.errorText.setText(timeTip);
            tvStep.setUpdateText(stepText);

            // mLastProgress is the animation's starting point, so each stage animates from
            // wherever the bar was.
            mLastProgress = progressBar.getProgress();
            // Example: bar at 60 after a write, step 7 targets 50, so it jumps to 50; bar at 20,
            // step 6 targets 40, so it animates 20 to 40.
            if (mLastProgress >= progress) {
                progressText.setText(getString(R.string.device_module_update_progress, progress));
                progressBar.setProgress(progress);
            } else {
                // A single animator is reused and retargeted with setIntValues, so starting it
                // again during an animation restarts it from the new range.
                if (mAnimator == null) {
                    mAnimator = ValueAnimator.ofInt(mLastProgress, progress);
                    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            if (isBack())
                                return;
                            int nowProgress = (int) animation.getAnimatedValue();
                            progressText.setText(getString(R.string.device_module_update_progress, nowProgress));
                            progressBar.setProgress(nowProgress);
                        }
                    });
                    mAnimator.setDuration(500);
                } else {
                    mAnimator.setIntValues(mLastProgress, progress);
                }

                mAnimator.start();
            }

        }
    }

    private int mLastProgress;

    /**
     * Turns the current step into the step to run again, used by clicks, the Bluetooth result, the
     * automatic retry and the fail dialog's OK. Unknown values, including -1, do nothing.
     */
    private void processNowStep() {
        switch (mNowStep) {
            case 0:
                startUpdate();
                break;
            // Starting from the start screen skips step 2 and begins at step 3.
            case 1:
                mIsStartUpdate = true;
                goToStep(3);
                break;
            case 2:
                goToStep(2);
                break;
            case 3:
                goToStep(3);
                break;
            case 4:
                goToStep(4);
                break;
            case 5:
                goToStep(5);
                break;
            case 6:
                goToStep(6);
                break;
            case 7:
                goToStep(7);
                break;
            // A retry from connect or write goes back to searching, because a new connection needs
            // a fresh scan.
            case 8:
                goToStep(7);
                break;
            case 9:
                goToStep(7);
                break;
        }
    }


    /**
     * Step 0's action: asks for Bluetooth if needed, then begins at step 2.
     */
    private void startUpdate() {
        if (!checkBluetooth()) {
            return;
        }
        goToStep(2);
    }


    /**
     * Called once the DFU channel is up: picks the helper's highest-priority work mode for index
     * 0, stores it in the config, then starts the write.
     */
    protected void selectWorkMode() {
        final OtaModeInfo workModeInfo = getDfuHelper().getPriorityWorkMode(0);
        getDfuConfig().setOtaWorkMode(workModeInfo.getWorkmode());
        startOtaProcess();
    }

    /**
     * Stops scanning, loads and checks the local image's bin info against the connected device,
     * fills the DFU config (address, secret key, speed and feature switches), then hands it to the
     * helper. Progress and completion come back through mDfuHelperCallback.
     */
    public void startOtaProcess() {
        if (mScannerPresenter != null && mScannerPresenter.isScanning()) {
            mScannerPresenter.scanDevice(false);
        }
        final File file = createFile();

        final LoadParams.Builder builder = new LoadParams.Builder()
                .setPrimaryIcType(3)
                .setFilePath(file.getPath())
                .setOtaDeviceInfo(mOtaDeviceInfo)
                .setVersionCheckEnabled(false);

        // A load failure shows the write step's error, which retries once through a new scan and
        // then shows the dialog.
        BinInfo binInfo = null;
        try {
            binInfo = BinFactory.loadImageBinInfo(builder.build());
        } catch (DfuException e) {
            e.printStackTrace();
            updateUI(9, true);
            return;
        }
        if (binInfo != null) {
            // The file path is set when the bin info has no stream list or a non-empty one; an
            // empty list leaves the config's file path as it was.
            if (binInfo.supportBinInputStreams == null || binInfo.supportBinInputStreams.size() > 0) {
                getDfuConfig().setFilePath(file.getPath());
            }
        }

        getDfuConfig().setOtaServiceUuid(FirmwareEarphoneUpgradePresenter.EarphoneUUID_Text);

        // The key is turned into hex and back, and set only when the hex is non-empty, meaning the
        // key has at least one byte.
        String tempKey = DataConverter.bytes2Hex(FirmwareEarphoneUpgradePresenter.SECRET_KEY);
        if (!TextUtils.isEmpty(tempKey)) {
            getDfuConfig().setSecretKey(DataConverter.hex2Bytes(tempKey));
        }

        // Prefers the current earphone address; if it is empty, the address saved for the firmware
        // update is used, the same one the scan timeout uses.
        String mac = PrefUtil.getString(ContextUtil.app,
                "com.pelmenex.Bluetooth_Device_Address_Current_EARPHONE");
        if (TextUtils.isEmpty(mac)) {
            mac = PrefUtil.getString(ContextUtil.app, "com.pelmenex.Firmware_Update_Device_Mac");
        }
        getDfuConfig().setAddress(mac);
        getDfuConfig().setBreakpointResumeEnabled(true);    // 断点续传
        getDfuConfig().setAutomaticActiveEnabled(true);     // 自动切换,升级后自动生效新版本
        getDfuConfig().setBatteryCheckEnabled(false);       // 电池检测
        getDfuConfig().setLowBatteryThreshold(30);          // 电池量低阈值
        getDfuConfig().setBatteryLevelFormat(0);            // 电池量模式
        getDfuConfig().setVersionCheckEnabled(false);        // 版本号检测

        getDfuConfig().setThroughputEnabled(false);             // 实时吞吐量
        getDfuConfig().setMtuUpdateEnabled(false);              // GATT中MTU
        getDfuConfig().setConParamUpdateLatencyEnabled(false);      // ConParam
        getDfuConfig().setFileIndicator(-1);

        getDfuConfig().setBufferCheckLevel(16);

        // A positive speed enables throttled sending at that speed; zero or less turns throttling
        // off and clears the speed.
        int controlSpeed = DfuUtils.getControlSpeed(0);
        if (controlSpeed > 0) {
            getDfuConfig().setSpeedControlEnabled(true);
            getDfuConfig().setControlSpeed(controlSpeed);
        } else {
            getDfuConfig().setSpeedControlEnabled(false);
            getDfuConfig().setControlSpeed(0);
        }
        getDfuHelper().startOtaProcess(getDfuConfig());
    }

    /**
     * Set when the channel reports state 512, before startOtaProcess reads it for image loading.
     */
    private OtaDeviceInfo mOtaDeviceInfo;

    /**
     * Bridges the DFU helper back to the step machine: connection ready starts the write,
     * connection loss and errors return to searching at step 7, progress feeds updateProgressBar,
     * and state 258 opens the success screen.
     */
    private final DfuAdapter.DfuHelperCallback mDfuHelperCallback = new DfuAdapter.DfuHelperCallback() {

        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            // Callbacks may come off the UI thread, so work that touches views is posted with
            // runOnUiThread; goToStep calls go through the handler.
            switch (state) {
                case 2:

                    break;
                case 512:
                    // 协议通道建立成功，并获取到有效的OTA设备信息
                    mOtaDeviceInfo = getDfuHelper().getOtaDeviceInfo();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            selectWorkMode();
                        }
                    });
                    break;
                // Either of these states sends the flow back to searching for the device.
                case 1025:
                case 1026:
                    goToStep(7);
                    break;
            }
        }

        @Override
        public void onError(int source, final int errCode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Errors with source 0 are ignored here; any other source restarts the search
                    // at step 7.
                    if (source != 0) {
                        goToStep(7);
                    }
                }
            });
        }

        @Override
        public void onProcessStateChanged(int state, Throughput throughput) {
            super.onProcessStateChanged(state, throughput);
            // Only state 258 acts; the other states are only logged.
            if (state == 258) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateSuccess();
                    }
                });
            } else if (state == 523) {
                AwLog.d("ZhangSan","-----state"+state+"DfuConstants.PROGRESS_PENDING_ACTIVE_IMAGE");
            } else if (state == 514) {
                AwLog.d("ZhangSan","-----state"+state+"DfuConstants.PROGRESS_STARTED");
            } else if (state == 521) {
                AwLog.d("ZhangSan","-----state"+state+"DfuConstants.PROGRESS_START_DFU_PROCESS");
            } else {
                AwLog.d("ZhangSan","-----state"+state+"else -----");
            }
        }


        @Override
        public void onProgressChanged(DfuProgressInfo dfuProgressInfo) {
            super.onProgressChanged(dfuProgressInfo);
            // Converts per-file progress into overall percent across all images. Example: 2
            // images, current index 1, file progress 50 gives image 2 of 2, max 200, so (100 + 50)
            // × 100 / 200 = 75. updateProgressBar then shows 75 × 0.4 + 60 = 90.
            int oImgIndex = Math.min(dfuProgressInfo.getCurrentFileIndex() + 1, dfuProgressInfo.getMaxFileCount());
            int maxImageCount = dfuProgressInfo.getMaxFileCount();
            int max = maxImageCount * 100;
            int progress = ((oImgIndex - 1) * 100 + dfuProgressInfo.getProgress()) * 100 / max;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateProgressBar(progress, 0, 0, false);
                }
            });
        }
    };

    /**
     * Draws write-phase progress. Negative values are status codes; 0 and above map into the
     * 60–100 band. Only the progress and isError arguments are used.
     */
    private void updateProgressBar(int progress, int mUpgradeSpeed, int lastTime, boolean isError) {
        mIsStartUpdate = true;
        if (isDestroyed()) {
            return;
        }
        // Any progress shows the process is alive, so a pending return to the start screen is
        // cancelled.
        mHandler.removeCallbacks(mFirmwareAidRunnable);
        // With isError the current step's error handling runs first, and for a non-negative value
        // the default case also raises the write step's error.
        if (isError) {
            updateUI(mNowStep, true);
        }

        // -6 ends the upgrade: the step text changes, the downloaded file is deleted and the
        // screen closes. -5, -4 and -2 only change the status text; -7 and -1 change nothing.
        switch (progress) {
            case -7:
                break;
            case -6:
                tvStep.setUpdateText(getString(R.string.device_module_activity_update_over));
                presenter.deleteFile();
                finish();
                break;
            case -5:
                tvStep.setUpdateText(getString(R.string.device_module_dfu_status_disconnecting));
                break;
            case -4:
                tvStep.setUpdateText(getString(R.string.device_module_dfu_status_validating));
                break;
            case -2:
                tvStep.setUpdateText(getString(R.string.device_module_dfu_status_starting));
                break;
            case -1:
                break;
            default:
                if (!isError) {
                    // Example: progress 50 gives 50 × 0.4 + 60 = 80 percent on the bar; progress
                    // 100 gives 100.
                    int result = (int) (progress * 0.4 + 60);
                    progressBar.setProgress(result);
                    tvStep.setUpdateText(R.string.device_module_update_step_write_device);
                    progressText.setText(getString(R.string.device_module_update_progress, result));

                    // Anything at or above 100 pins the bar at 100 and shows the finished text in
                    // place of the write text.
                    if (progress >= 100) {
                        progressBar.setProgress(100);
                        progressText.setText(getString(R.string.device_module_update_progress, 100));
                        tvStep.setUpdateText(getString(R.string.device_module_activity_update_over));
                    }
                } else {
                    updateUI(9, true);
                }

                break;
        }
    }

    /**
     * Back before the upgrade starts closes at once. After that it asks first, and only the
     * dialog's OK leaves.
     */
    @Override
    public void back() {
        if (!mIsStartUpdate) {
            finish();
            return;
        }
        // exitDialog is rebuilt whenever showFailDialog built the current one, so back() always
        // uses its own OK/Cancel callbacks.
        if (exitDialog == null || mExitDialogIsFail) {
            if (exitDialog != null) {
                exitDialog.dismiss();
            }
            mExitDialogIsFail = false;
            exitDialog = new UpgradeFailDialogRemind(mContext, false);
            exitDialog.setClickCallBack(new DialogRemindStyle.ClickCallBack() {
                @Override
                public void onOk() {
                    // If the current earphone address is empty but an upgrade address is saved,
                    // and the flow has not reached scanning or writing, the upgrade address is
                    // restored as the current one before leaving.
                    if (TextUtils.isEmpty(PrefUtil.getString(mContext, "com.pelmenex.Bluetooth_Device_Address_Current_EARPHONE"))
                            && !TextUtils.isEmpty(PrefUtil.getString(mContext, "com.pelmenex.Firmware_Update_Device_Mac"))) {
                        if (isBeforeDfu()) {
                            PrefUtil.save(mContext, "com.pelmenex.Bluetooth_Device_Address_Current_EARPHONE",
                                    PrefUtil.getString(mContext, "com.pelmenex.Firmware_Update_Device_Mac"));
                        }
                    }

                    // Set before finishing so pending handler runnables and download callbacks
                    // stop touching the screen.
                    mIsBacked = true;
                    exitDialog.dismiss();
                    finish();
                }

                @Override
                public void onCancel() {
                    exitDialog.dismiss();
                }
            });
        }
        // Texts are reset on each show, because the same dialog object may have shown fail texts
        // before.
        exitDialog.show();
        String SPORT_TAG = getString(R.string.sport_module_fatigue_tips_tag);
        exitDialog.setTitleMsg(getString(R.string.device_module_firmware_dialog, SPORT_TAG));
        exitDialog.setContentMsg(getString(R.string.device_module_update_back_tip));
        exitDialog.setBt_okText(getString(R.string.device_module_update_dialog_ok));
        exitDialog.setBt_cancel(getString(R.string.device_module_update_dialog_cancel));

    }

    /**
     * With isError false it only dismisses any open dialog. Otherwise it shows the failure dialog:
     * OK re-runs the current step, and cancel restores the saved upgrade address as the current
     * earphone address and closes the screen.
     */
    private void showFailDialog(int strId, final boolean isError) {
        if (!isError) {
            if (exitDialog != null) {
                exitDialog.dismiss();
            }
            return;
        }
        // An existing fail dialog is reused with new texts; a leave dialog is dismissed and
        // replaced so the callbacks match the fail role.
        if (exitDialog == null || !mExitDialogIsFail) {
            if (exitDialog != null) {
                exitDialog.dismiss();
            }
            mExitDialogIsFail = true;
            exitDialog = new UpgradeFailDialogRemind(mContext, false);
            exitDialog.setClickCallBack(new DialogRemindStyle.ClickCallBack() {
                @Override
                public void onOk() {
                    // processNowStep reads mNowStep when OK is pressed, so it retries whatever
                    // step is current at that moment.
                    exitDialog.dismiss();
                    processNowStep();
                }

                @Override
                public void onCancel() {
                    exitDialog.dismiss();
                    // Unlike the leave dialog's OK, this restores the address with no check on the
                    // step or on empty values.
                    PrefUtil.save(mContext, "com.pelmenex.Bluetooth_Device_Address_Current_EARPHONE",
                            PrefUtil.getString(mContext, "com.pelmenex.Firmware_Update_Device_Mac"));
                    finish();
                }
            });
        }
        exitDialog.show();
        exitDialog.setTopImage(R.drawable.upgrade_fail_2x);
        String SPORT_TAG = getString(R.string.failed);
        exitDialog.setTitleMsg(getString(R.string.device_module_firmware_dialog, SPORT_TAG));
        exitDialog.setContentMsg(getString(strId));
        exitDialog.setBt_okText(getString(R.string.device_module_update_dialog_ok_1));
        exitDialog.setBt_cancel(getString(R.string.device_module_update_dialog_cancel_1));
    }

    /**
     * All cleanup sits in one try, so an exception in any call skips the rest of it. Stopping the
     * scan, closing the DFU helper and removing the two handler runnables keep callbacks from
     * reaching a destroyed activity; the download handler is cleared for the same reason.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
            imgAnimationFirmware.cancelAnimation();
            EventBus.getDefault().post(new WakeUpEvent(1));
            mHandler.removeCallbacks(mFirmwareAidRunnable);
            mHandler.removeCallbacks(mScanTimeOutRunnable);
            if (mScannerPresenter != null && mScannerPresenter.isScanning()) {
                mScannerPresenter.scanDevice(false);
            }
            if (mDfuHelper != null) {
                mDfuHelper.close();
            }
            NewDownloadServiceBiz.getInstance().setmHandler(null);
            PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_Check_Firmware_Update_Time",
                    new DateUtil().getUnixTimestamp() + 10 * 60); //十分钟以后才能再次检查更新
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True for steps 0, 2, 4 and 5, the steps before scanning and writing where the leave dialog
     * may restore the saved address; step 3 is not included.
     */
    private boolean isBeforeDfu() {
        return mNowStep == 0 || mNowStep == 4
                || mNowStep == 2 || mNowStep == 5;
    }

    /**
     * 获取固件升级文件 路径+名称，作为升级时原始文件使用
     */
    public File createFile() {
        // The name is built from the earphone model and its suffix: model, then "_firmware_", then
        // suffix, in a fixed folder on external storage. startOtaProcess reads the image from
        // here.
        String model = DeviceUtils.getDeviceInfoEarphone().getModel();
        String surffix = DeviceSettingsBiz.getInstance().getSuffix(model);
        return new File(Environment.getExternalStorageDirectory().toString(),
                "//Zeroner/vitality/" + model + "_firmware_" + surffix);
    }

    /**
     * Turns download callbacks for step 5 into the 20–30 band, then stops the download service and
     * moves to step 6 on success or raises a step 5 error on failure. Every callback returns early
     * once the user has left.
     */
    private class MyCallbackHandler extends CallbackHandler {
        private int mProgress;

        @Override
        public void onLoading(long currentByte, long totalByte) {
            super.onLoading(currentByte, totalByte);
            if (isBack()) return;
            // Integer math: 50% gives 20 + 5 = 25, and 99% still shows 29; 30 is reached only at
            // 100%. A totalByte of 0 would divide by zero here.
            mProgress = (int) ((currentByte * 100) / totalByte);
            progressBar.setProgress(20 + mProgress / 10);
            progressText.setText(getString(R.string.device_module_update_progress, 20 + mProgress / 10));
            if (currentByte == totalByte) {
                AwLog.e("ZhangSan", currentByte);
            }
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            if (isBack()) return;
            // The download service is stopped before moving to step 6, which scans for the device
            // and checks that the file exists.
            Intent service = new Intent(mContext, DownloadService.class);
            stopService(service);
            goToStep(6);
        }

        @Override
        public void onFailure(String error, int errorCode) {
            super.onFailure(error, errorCode);
            if (isBack()) return;//退出,不再回调任何方法
            L.file("错误信息" + error, 6);
            // Codes of 400 and above get an extra log line; every failure, whatever the code, ends
            // as a step 5 error (one automatic retry, then the dialog).
            if (errorCode >= 400) {
                AwLog.e("ZhangSan", "文件下载地址错误 服务器error : " + errorCode);
            }

            Intent service = new Intent(mContext, DownloadService.class);
            stopService(service);
            updateUI(5, true);
        }
    }

    /**
     * Starts the success screen from the application context, which needs the new-task flag; this
     * activity stays open until the result event or -6 progress closes it.
     */
    public void updateSuccess() {
        Intent intent = new Intent(ContextUtil.app, HardwareEarphoneUpdateSuccessActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Runs on the main thread: a successful firmware result closes this screen, any other result
     * restarts the search at step 7.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SuccessOrNot event) {
        if (event.isFirmwareSuccess()) {
            finish();
        }else{
            goToStep(7);
        }
    }
}
