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
 * server for a newer release and downloads it, and the screen shows where that stands.
 */
@Route(path = "/device/FirmwareUpgradeActivity")
public class FirmwareUpgradeActivity extends DeviceModuleBaseActivity implements FirmwareBiz.CheckResultCallback {

    /** The firmware server's answer when the watch already runs the newest release. */
    public static final int UP_TO_DATE = 60001;

    private final FirmwareBiz firmwareBiz = new FirmwareBiz();
    private TextView stateText;
    private Button checkButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_firmware_upgrade);
        setTitleText(R.string.device_module_setting_firmware_upgrade);
        setLeftBackTo();
        stateText = findViewById(R.id.firmwareStateTxt);
        checkButton = findViewById(R.id.firmwareCheckBtn);
        checkButton.setOnClickListener(v -> check());
        firmwareBiz.setResultCallback(this);
        check();
    }

    private void check() {
        checkButton.setEnabled(false);
        stateText.setText(R.string.device_module_firmware_checking);
        firmwareBiz.createFileDir();
        firmwareBiz.checkFirmwareVersion();
    }

    @Override
    public void checkFirmwareBack(int code, FwUpdateReturnDetail detail) {
        runOnUiThread(() -> {
            checkButton.setEnabled(true);
            if (code == 0) {
                firmwareBiz.saveFwUpdateDetail(detail);
                DeviceUtil.saveFirmwareTag(true);
                stateText.setText(getString(R.string.device_module_firmware_downloaded, detail.getFw_version()));
                checkButton.setVisibility(View.GONE);
            } else if (code == UP_TO_DATE) {
                DeviceUtil.saveFirmwareTag(false);
                stateText.setText(R.string.device_module_firmware_up_to_date);
            } else {
                stateText.setText(R.string.device_module_firmware_check_failed);
            }
        });
    }

    /** This screen asks for the watch firmware only, never the touch panel's. */
    @Override
    public void checkCtpBack(int code, String string) {
    }
}
