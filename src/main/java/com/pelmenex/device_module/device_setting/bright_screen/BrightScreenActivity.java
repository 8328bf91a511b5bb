/*
 * Lets the user pick how many seconds the device backlight stays on, from 5 to 60. On creation it
 * builds a SettingPresenter, reads the stored value and shows it on the time_period ItemView, and
 * a tap on that item opens a ShakeNumDialog. Confirming a choice saves the seconds through the
 * presenter, refreshes the label and then writes a command to the device.
 */
package com.pelmenex.device_module.device_setting.bright_screen;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity;
import com.pelmenex.device_module.common.view.ItemView;
import com.pelmenex.device_module.device_alarm_schedule.view.dialog.ShakeNumDialog;
import com.pelmenex.device_module.device_setting.configure.DeviceSettingLocal;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.device_module.device_setting.fragment.SettingContract;
import com.pelmenex.device_module.device_setting.fragment.SettingPresenter;

/**
 * Des:背光时间页面
 */
public class BrightScreenActivity extends DeviceModuleBaseActivity implements SettingContract.View, ShakeNumDialog.OnConfirmListener {
    private ItemView timePeriod;
    private Context mContext;
    private DeviceSettingLocal local;
    private SettingPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_activity_screen_light);
        mContext = this;
        initView();
    }

    private void initView() {
        this.presenter = new SettingPresenter(this);
        setTitleText(R.string.device_module_app_background_light_time);
        setLeftBackTo();
        timePeriod = (ItemView) findViewById(R.id.time_period);
        //修改颜色
        timePeriod.setMsgColor(getResources().getColor(R.color.device_module_white));
        timePeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        local = presenter.localDeviceSetting();
        // Stored seconds. Any value below 5 is shown as 10 s, but the stored value itself is left
        // unchanged.
        currIndex = local.getBright_screen_light();

        if (currIndex < 5) {
            //数据异常的时候，显示10s
            currIndex = 10;
        }

        timePeriod.setMessageText(currIndex + getString(R.string.device_module_app_background_second));

    }

    /**
     * Last seconds value read from the local setting. initView and showDialog both overwrite it
     * from the presenter.
     */
    private int currIndex;
    private ShakeNumDialog number;

    private void showDialog() {
        // Re-read on every open so the dialog starts from the saved value, not from the 10 s
        // display fallback set in initView.
        local = presenter.localDeviceSetting();
        currIndex = local.getBright_screen_light();
        number = new ShakeNumDialog(mContext, 5, 60);
        number.setOnConfirmListener(this);
        if (currIndex >= 5) {
            // Position is seconds minus 4, so 5 s maps to 1, 10 s to 6 and 60 s to 56. onConfirm
            // reverses this.
            number.setCurrPosition(currIndex - 4);
        } else
            number.setCurrPosition(6);
        number.show();
    }

    @Override
    public void connectStatue(boolean b) {

    }

    @Override
    public void updateConfigUi(String des) {

    }

    @Override
    public void keyDownDismissDialog() {

    }

    @Override
    public void updateFirmwareUpgradeSuccess() {

    }

    @Override
    public void upDateFirmwareUi(String string, int length, int total) {

    }

    @Override
    public void upDateCtpUi(int length, String type) {

    }

    @Override
    public void connectingView(int code) {

    }

    @Override
    public void setPresenter(SettingContract.Presenter presenter) {

    }


    @Override
    public void onConfirm(int position) {
        // Reverses the offset used in showDialog: position 6 becomes 10 seconds.
        int seconds = position + 4;
        DeviceSettingLocal local = presenter.localDeviceSetting();
        local.setBright_screen_light(seconds);
        presenter.saveLocalDeviceSetting(local);
        timePeriod.setMessageText(seconds + getString(R.string.device_module_app_background_second));
        // Runs only after the local save, so the new value is already stored when the command is
        // sent.
        DeviceUtils.writeCommandToDevice(0x30);
    }

}
