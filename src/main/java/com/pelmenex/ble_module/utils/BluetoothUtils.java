package com.pelmenex.ble_module.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public class BluetoothUtils {

    /** False when the phone has no adapter or Bluetooth is switched off. */
    public static boolean isEnabledBluetooth(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the phone to pair with the device; false when the request could not start. */
    @SuppressLint("MissingPermission")
    public static boolean pair(BluetoothDevice device) {
        return device.createBond();
    }
}
