/*
 * One button drives two requests through FirmwareBiz, both answered in checkFirmwareBack: while
 * newRelease is null a tap checks again, and once a check returns a release a tap downloads it.
 * The downloading flag tells the two answers apart, since both succeed with code 0. After a
 * download, a protobuf watch gets the file through ProtoBufUpdate, and ProFileUpProgressEvent
 * posts update the text. Each answer also updates the per-device firmware tag kept by DeviceUtil.
 */
package com.pelmenex.device_module.device_firmware_upgrade.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmenex.data_link.eventbus.ProFileUpProgressEvent;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.Bluetooth.sync.proto.ProtoBufUpdate;
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity;
import com.pelmenex.device_module.common.network.data.resp.FwUpdateReturnDetail;
import com.pelmenex.device_module.device_firmware_upgrade.DeviceUtil;
import com.pelmenex.device_module.device_firmware_upgrade.FirmwareBiz;
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.NewDownloadServiceBiz;
import com.pelmenex.lib_common.file.FileIOUtils;
import com.pelmenex.lib_common.utils.PathUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

/**
 * Firmware upgrade of the watches that are neither JieLi nor Actions: FirmwareBiz asks the firmware
 * server for a newer release, then downloads it on request; a linked protobuf watch then gets the file
 * through the transfer its watch faces take (ProtoBufUpdate). The screen shows where that stands.
 */
@Route(path = "/device/FirmwareUpgradeActivity")
public class FirmwareUpgradeActivity extends DeviceModuleBaseActivity implements FirmwareBiz.CheckResultCallback {

    /** The firmware server's answer when the watch already runs the newest release. */
    public static final int UP_TO_DATE = 60001;

    private final FirmwareBiz firmwareBiz = new FirmwareBiz();
    private TextView stateText;
    private Button actionButton;
    /**
     * Null until a check reports code 0; decides the button's action and supplies the link and
     * version for the later steps.
     */
    private FwUpdateReturnDetail newRelease;
    /**
     * True from a download request until its answer arrives or a failure code clears it.
     */
    private boolean downloading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_firmware_upgrade);
        setTitleText(R.string.device_module_setting_firmware_upgrade);
        setLeftBackTo();
        stateText = findViewById(R.id.firmwareStateTxt);
        actionButton = findViewById(R.id.firmwareCheckBtn);
        actionButton.setOnClickListener(v -> {
            if (newRelease == null) check();
            else download();
        });
        firmwareBiz.setResultCallback(this);
        // Registered for the whole life of the screen and released in onDestroy.
        EventBus.getDefault().register(this);
        check();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void check() {
        // Disabled until checkFirmwareBack enables it again, so one request runs at a time.
        actionButton.setEnabled(false);
        stateText.setText(R.string.device_module_firmware_checking);
        firmwareBiz.checkFirmwareVersion();
    }

    private void download() {
        downloading = true;
        actionButton.setEnabled(false);
        stateText.setText(R.string.device_module_firmware_downloading);
        firmwareBiz.downloadUpgradle(newRelease.getDownload_link(), newRelease.getDownload_link());
    }

    @Override
    public void checkFirmwareBack(int code, FwUpdateReturnDetail detail) {
        // Posted to the UI thread before touching views, whatever thread FirmwareBiz answers on.
        runOnUiThread(() -> {
            actionButton.setEnabled(true);
            // Code 0 while downloading means the file arrived: the flag clears, the stored tag
            // goes false, the button hides, and only a protobuf watch is written.
            if (code == 0 && downloading) {
                downloading = false;
                DeviceUtil.saveFirmwareTag(false);
                stateText.setText(getString(R.string.device_module_firmware_downloaded, detail.getFw_version()));
                actionButton.setVisibility(View.GONE);
                if (BluetoothOperation.isProtoBuf()) writeToWatch();
            } else if (code == 0) {
                newRelease = detail;
                DeviceUtil.saveFirmwareTag(true);
                stateText.setText(getString(R.string.device_module_firmware_available, detail.getFw_version()));
                actionButton.setText(R.string.device_module_firmware_download);
            } else if (code == UP_TO_DATE) {
                DeviceUtil.saveFirmwareTag(false);
                stateText.setText(R.string.device_module_firmware_up_to_date);
            } else {
                downloading = false;
                stateText.setText(R.string.device_module_firmware_check_failed);
            }
        });
    }

    private void writeToWatch() {
        // Joins the external root, upgrade/, the download prefix and FirmwareBiz's name for the
        // link; reading fails unless this matches where the download stored the file.
        File file = new File(PathUtils.Companion.getExternalRootPath(), "upgrade/" + NewDownloadServiceBiz.mPrefixFilename
                + firmwareBiz.createFileName(newRelease.getDownload_link()));
        // Only STARTED changes the text; any other result leaves the downloaded message showing.
        if (ProtoBufUpdate.getInstance().beginWriteFirmware(FileIOUtils.readFile2BytesByStream(file)) == ProtoBufUpdate.STARTED) {
            stateText.setText(getString(R.string.device_module_firmware_writing, 0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWriteProgress(ProFileUpProgressEvent event) {
        // ok marks the end of the write and shows the release version; otherwise the current
        // percentage is shown.
        stateText.setText(event.getOk() ? getString(R.string.device_module_firmware_written, newRelease.getFw_version())
                : getString(R.string.device_module_firmware_writing, event.getProgress()));
    }

    /** This screen asks for the watch firmware only, never the touch panel's. */
    @Override
    public void checkCtpBack(int code, String string) {
    }
}
