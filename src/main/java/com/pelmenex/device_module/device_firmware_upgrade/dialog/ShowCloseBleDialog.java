/*
 * Shows one reusable dialog that asks the user to turn Bluetooth off, and saves the time of each
 * request in user config. On OK it tries to disable the adapter itself. On success it posts
 * CloseBleEvent(3); on failure or an exception it opens the system Bluetooth settings. The dialog
 * is built on the first showDialog call and kept, so later calls and the text and dismiss helpers
 * all act on that one instance.
 */
package com.pelmenex.device_module.device_firmware_upgrade.dialog;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.blestat.CloseBleEvent;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.R;
import com.pelmenex.lib_common.dialog.DialogRemindStyle;
import com.pelmenex.lib_common.dialog.SimpleDialog;

import org.greenrobot.eventbus.EventBus;

public class ShowCloseBleDialog {
    /**
     * Created by the first showDialog call and reused after that; it stays null until then.
     */
    private SimpleDialog simpleDialog = null;

    public void showDialog(final Context context) {
        UserConfig.getInstance().getLastCloseBleTime();
        // Stores the current time in seconds, not milliseconds, and save() then persists it.
        UserConfig.getInstance().setLastCloseBleTime(System.currentTimeMillis() / 1000);
        UserConfig.getInstance().save();
        //已创建过就直接显示
        if (simpleDialog != null) {
            simpleDialog.show();
            return;
        }
        simpleDialog = new SimpleDialog(context, false, false);
        simpleDialog.setClickCallBack(new DialogRemindStyle.ClickCallBack() {
            @Override
            public void onOk() {
                try {
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    // A false result means the disable request could not be started, and the user
                    // is sent to settings. Any exception, such as getDefaultAdapter returning null
                    // on a device without Bluetooth, takes the same route.
                    boolean disable = mBluetoothAdapter.disable();
                    AwLog.e("DevLog", "关闭蓝牙的结果: " + disable);
                    if (disable) {//关闭成功
                        EventBus.getDefault().post(new CloseBleEvent(3));
                    } else {
                        goBleSettingView(context);//跳转到蓝牙设置界面
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    goBleSettingView(context);//跳转到蓝牙设置界面
                }
            }

            @Override
            public void onCancel() {

            }
        });
        simpleDialog.show();
        simpleDialog.GoneCancelBtn();
        simpleDialog.setTextView(context.getString(R.string.close_ble_msg));
        simpleDialog.setTitleMsg("");
    }

    private void goBleSettingView(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            // NEW_TASK is needed because the context passed in may not be an Activity, and
            // starting an activity from a non-Activity context needs this flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowDialog() {
        return simpleDialog != null && simpleDialog.isShowing();
    }

    public void disMissDialog() {
        if (simpleDialog != null && simpleDialog.isShowing()) {
            simpleDialog.dismiss();
        }
    }

    /**
     * 仅仅设置显示的是哪些错误
     *
     * @param msg 必须是直接的错误信息
     */
    public void setBleErrorTextMsg(String msg) {
        // showDialog must have run at least once before this, because simpleDialog is only created
        // there.
        simpleDialog.setTextView(msg);
        simpleDialog.setTitleMsg("");
        simpleDialog.GoneCancelBtn();
    }


    /**
     * 设置显示内容
     */
    public void setTextMsg(String msg) {
        // Like setBleErrorTextMsg, this needs the dialog to exist already; it changes only the
        // message text.
        simpleDialog.setTextView(msg);
    }


}
