package com.pelmenex.healthy;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.github.moduth.blockcanary.BlockCanary;
import com.pelmenex.ble_module.BluetoothActionReceiver;
import com.pelmenex.ble_module.services.BleNewService;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.my_module.settingactivity.SkinChangedActivity;

/**
 * The app: hands itself to the modules (utilcode's Utils, ContextUtil), applies the kept skin, starts ARouter, the
 * main-thread block monitor, the band link service and the Bluetooth discovery/bonding receiver.
 * Crash reporting starts later, in LoadingActivity, after consent.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ContextUtil.app = this;
        SkinChangedActivity.applyKeptSkin(this);
        ARouter.init(this);
        BlockCanary.install(this, new AppBlockCanaryContext(this)).start();
        startService(new Intent(this, BleNewService.class));
        IntentFilter bluetooth = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        bluetooth.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        bluetooth.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        registerReceiver(BluetoothActionReceiver.getInstance(), bluetooth);
    }
}
