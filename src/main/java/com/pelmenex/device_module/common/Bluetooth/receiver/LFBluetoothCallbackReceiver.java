/*
 * Turns LFBle's scale broadcasts into calls on hooks that do nothing here: the link state, weights
 * still settling, and the final weight with its type wrapped in an LFWeightData. Subclasses
 * override only what they need.
 */
package com.pelmenex.device_module.common.Bluetooth.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelmenex.ble_module.pelmenex.bean.LFWeightData;
import com.pelmenex.ble_module.pelmenex.bluetooth.LFBle;
import com.peng.ppscalelibrary.BleManager.Model.BleDeviceModel;

/**
 * Base of the scale screens' receivers of BaseActionUtils.getLFIntentFilter(): turns LFBle's
 * broadcasts into calls.
 */
public class LFBluetoothCallbackReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (LFBle.ACTION_CONNECT.equals(action)) {
            boolean connected = intent.getBooleanExtra(LFBle.EXTRA_CONNECTED, false);
            // A new, empty BleDeviceModel is passed on connect and null on disconnect, so a
            // subclass can tell the state apart by the model too. The model takes nothing from the
            // intent.
            connectStatue(connected, connected ? new BleDeviceModel() : null);
        } else if (LFBle.ACTION_PROGRESS.equals(action)) {
            onProgressData(intent.getDoubleExtra(LFBle.EXTRA_WEIGHT, 0));
        } else if (LFBle.ACTION_WEIGHT.equals(action)) {
            // Missing extras read as 0 for both weight and type, so a broadcast without them still
            // gives a zero reading.
            onWeightData(new LFWeightData(intent.getDoubleExtra(LFBle.EXTRA_WEIGHT, 0),
                    intent.getIntExtra(LFBle.EXTRA_WEIGHT_TYPE, 0)));
        }
    }

    public void connectStatue(boolean isConnect, BleDeviceModel bleDeviceModel) {
    }

    public void onWeightData(LFWeightData lfWeightData) {
    }

    public void onProgressData(double weight) {
    }
}
