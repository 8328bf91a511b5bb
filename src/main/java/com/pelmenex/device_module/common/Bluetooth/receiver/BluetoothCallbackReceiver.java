/*
 * Turns the band link broadcasts into calls on hooks that do nothing here: connected and
 * disconnected become connectStatue(true) and connectStatue(false), unbind becomes
 * deviceUnbind(true), and the init action becomes onBluetoothInit(). Subclasses override only the
 * hooks they need.
 */
package com.pelmenex.device_module.common.Bluetooth.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelmenex.ble_module.action.BluetoothAction;
import com.pelmenex.device_module.common.BaseActionUtils;

/**
 * Base of the device screens' receivers of BaseActionUtils.getIntentFilter(): turns the band's
 * link broadcasts into calls.
 */
public class BluetoothCallbackReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // An action outside these four runs no hook, and deviceUnbind is only ever called with
        // true here.
        if (BluetoothAction.BLE_GATT_CONNECTED.equals(action)) {
            connectStatue(true);
        } else if (BluetoothAction.BLE_GATT_DISCONNECTED.equals(action)) {
            connectStatue(false);
        } else if (BluetoothAction.BLE_DEVICE_UNBIND.equals(action)) {
            deviceUnbind(true);
        } else if (BaseActionUtils.ACTION_BLUETOOTH_INIT.equals(action)) {
            onBluetoothInit();
        }
    }

    public void connectStatue(boolean isConnect) {
    }

    public void deviceUnbind(boolean isUnbind) {
    }

    public void onBluetoothInit() {
    }
}
