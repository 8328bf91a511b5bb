// Stand-in for the JieLi OTA SDK (com.jieli.jl_bt_ota.interfaces.BtEventCallback): Bluetooth events of the device
// being upgraded. The watch is a device, so nothing here raises events by itself.
package com.jieli.jl_bt_ota.interfaces;

import android.bluetooth.BluetoothDevice;

public abstract class BtEventCallback {
    public void onConnection(BluetoothDevice device, int status) {
    }
}
