package com.pelmenex.device_module.device_firmware_upgrade.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity;
import com.pelmenex.device_module.common.network.data.resp.FwUpdateReturnDetail;
import com.pelmenex.device_module.device_firmware_upgrade.DeviceUtil;
import com.pelmenex.device_module.device_firmware_upgrade.FirmwareBiz;

/**
 * Firmware upgrade of the watches that are neither JieLi nor Actions: FirmwareBiz asks the firmware
 * server for a newer release, then downloads it on request, and the screen shows where that stands.
 */
@Route(path = "/device/FirmwareUpgradeActivity")
public class FirmwareUpgradeActivity extends DeviceModuleBaseActivity implements FirmwareBiz.CheckResultCallback {

    /** The firmware server's answer when the watch already runs the newest release. */
    public static final int UP_TO_DATE = 60001;

    private final FirmwareBiz firmwareBiz = new FirmwareBiz();
    private TextView stateText;
    private Button actionButton;
    private FwUpdateReturnDetail newRelease;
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
        check();
    }

    private void check() {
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
        runOnUiThread(() -> {
            actionButton.setEnabled(true);
            if (code == 0 && downloading) {
                downloading = false;
                DeviceUtil.saveFirmwareTag(false);
                stateText.setText(getString(R.string.device_module_firmware_downloaded, detail.getFw_version()));
                actionButton.setVisibility(View.GONE);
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

    /** This screen asks for the watch firmware only, never the touch panel's. */
    @Override
    public void checkCtpBack(int code, String string) {
    }
}
