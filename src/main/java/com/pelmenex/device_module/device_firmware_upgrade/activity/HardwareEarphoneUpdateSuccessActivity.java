package com.pelmenex.device_module.device_firmware_upgrade.activity;

import android.os.Bundle;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity;
import com.pelmenex.device_module.device_firmware_upgrade.bean.SuccessOrNot;

import org.greenrobot.eventbus.EventBus;

/**
 * Shown when the firmware was written to the earphone: the user says whether it came back with the
 * new firmware (SuccessOrNot: yes closes the firmware screen, no searches for the earphone again).
 */
public class HardwareEarphoneUpdateSuccessActivity extends DeviceModuleBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_activity_earphone_update_success);
        setTitleText(R.string.device_module_firmware_update);
        findViewById(R.id.earphone_update_yes).setOnClickListener(v -> answer(true));
        findViewById(R.id.earphone_update_no).setOnClickListener(v -> answer(false));
    }

    private void answer(boolean yes) {
        EventBus.getDefault().post(new SuccessOrNot(yes));
        finish();
    }
}
