package com.pelmenex.healthy;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.github.moduth.blockcanary.BlockCanary;
import com.pelmenex.data_link.AppManger;
import com.pelmenex.ble_module.BluetoothActionReceiver;
import com.pelmenex.ble_module.services.BleNewService;
import com.pelmenex.data_link.eventbus.LogOutEventBus;
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.ProtoBufDataReceiver;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.healthy.manager.LogoutManager;
import com.pelmenex.my_module.settingactivity.SkinChangedActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The app: hands itself to the modules (utilcode's Utils, ContextUtil), applies the kept skin, starts ARouter, the
 * main-thread block monitor, the band link service and the Bluetooth discovery/bonding receiver,
 * and logs the device out when the user logs out. Crash reporting starts later, in LoadingActivity,
 * after consent.
 */
public class MyApplication extends Application {
    private static final LogoutReceiver LOGOUT = new LogoutReceiver();

    /** Unbinds the watch and forgets the device caches when the user logs out or deletes the account. */
    public static class LogoutReceiver {
        @Subscribe
        public void onLogOut(LogOutEventBus event) {
            LogoutManager.INSTANCE.logout();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ContextUtil.app = this;
        SkinChangedActivity.applyKeptSkin(this);
        ARouter.init(this);
        AppManger.getAppManager(); // follows the screens from the start
        BlockCanary.install(this, new AppBlockCanaryContext(this)).start();
        startService(new Intent(this, BleNewService.class));
        ProtoBufDataReceiver.register(this); // what a watch sends back
        IntentFilter bluetooth = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        bluetooth.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        bluetooth.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        registerReceiver(BluetoothActionReceiver.getInstance(), bluetooth);
        if (!EventBus.getDefault().isRegistered(LOGOUT)) {
            EventBus.getDefault().register(LOGOUT);
        }
    }
}
