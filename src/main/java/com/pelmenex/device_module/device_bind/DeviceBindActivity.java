/*
 * Shows either a bind-success screen or a bind prompt, chosen once from the "bind_success" intent
 * extra. initView reads the extra into a field and shapes the layout; onClick reads the same field
 * again, so the button's action always matches the layout shown. On success, the click stores the
 * bound watch type in preferences and posts events so other screens switch to device settings;
 * otherwise it opens a scan screen. Either way the activity then finishes.
 */
package com.pelmenex.device_module.device_bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelmenex.data_link.eventbus.DevicePageSwitch;
import com.pelmenex.data_link.eventbus.HealthDataEventBus;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity;
import com.pelmenex.device_module.common.utils.PrefUtil;

import org.greenrobot.eventbus.EventBus;

public class DeviceBindActivity extends DeviceModuleBaseActivity implements View.OnClickListener{
    private TextView device_module_bind_success_text;
    private ImageView setting_device_bind_success_image;
    private Button setting_device_bind_btn;
    private ImageView setting_device_bind_bnd;
    /**
     * Only the exact string "1" means success; any other value, or no extra (null), leads to the
     * prompt path in both initView and onClick.
     */
    private String bind_success;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_bind);
        setTitleBarBackgroundColor(R.color.device_module_alarm_2);
        // Must run after setContentView, since it looks up views in that layout.
        initView();

        initEven();

    }

    private void initView() {
        device_module_bind_success_text = (TextView) findViewById(R.id.device_module_bind_success_text);
        setting_device_bind_success_image = (ImageView) findViewById(R.id.setting_device_bind_success_image);
        setting_device_bind_btn = (Button) findViewById(R.id.setting_device_bind_btn);
        setting_device_bind_bnd = (ImageView) findViewById(R.id.setting_device_bind_bnd);
        setting_device_bind_btn.setOnClickListener(this);
        Intent intent = getIntent();
        // If there is no intent, neither branch runs: the default layout stays and no title is
        // set, while onClick still takes the scan path.
        if (null!=intent){
            bind_success = intent.getStringExtra("bind_success");
            if ("1".equals(bind_success)){
                // Success layout: the button reads as a next step, the bind image is hidden and
                // the success image and text are shown.
                setting_device_bind_btn.setText(R.string.next_ext);
                setting_device_bind_bnd.setVisibility(View.GONE);
                setting_device_bind_success_image.setVisibility(View.VISIBLE);
                device_module_bind_success_text.setVisibility(View.VISIBLE);
            }else{
                // Prompt layout keeps the default views and adds a title and a back action.
                setTitleText(R.string.device_module_device_bing_text);
                setLeftBackTo();
            }
        }
    }

    private void initEven() {

    }

    @Override
    public void onClick(View v) {
        if ("1".equals(bind_success)){
            // These preference keys and values record the bound device and must be written before
            // the events below, so pages reacting to them read the new values.
            PrefUtil.save(DeviceBindActivity.this, "com.pelmenex.Bluetooth_Device_Name_Current_Device", getString(R.string.device_module_select_4g_watch_item));
            PrefUtil.save(DeviceBindActivity.this, "User_Watch_type", 6);
            PrefUtil.save(DeviceBindActivity.this, "User_Is_Binded_Watch_type", 7);
            // Two page-switch events move the device pages to settings, then a HealthDataEventBus
            // with code 111 goes out to health-data listeners.
            EventBus.getDefault().post(new DevicePageSwitch("DevicePageSwitch.Device_Setting"));
            EventBus.getDefault().post(new DevicePageSwitch("DevicePageSwitch.Device_Top_Switch_To_Setting"));
            EventBus.getDefault().post(new HealthDataEventBus(111));
        }else {
            // Opens the scan screen through ARouter, passing "souce_type" as "1" to tell it where
            // the request came from.
            ARouter.getInstance().build("/sport/CaptureActivity").withString("souce_type","1").navigation();
        }
        // Runs in both branches, so this screen is never left on the back stack after a click.
        finish();
    }
}
