/*
 * Defines the action names and extra keys used for BLE connection, data and unbind broadcasts, and
 * builds a matching `IntentFilter`. The constants are plain strings, so sender and receiver have
 * to use these exact values for a broadcast to match.
 */
package com.pelmenex.ble_module.action;

import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;

public class BluetoothAction {
    public static final String BLE_GATT_CONNECTED = "com.zeroner.ble_sdk.connected";
    public final static String BLE_GATT_DISCONNECTED = "com.zeroner.ble_sdk.disconnected";
    public final static String BLE_GATT_DATA = "com.zeroner.ble_sdk.send_data";
    public final static String BLE_DEVICE_UNBIND = "com.zeroner.ble_sdk.unbind";


    /**
     * Keys for the extras a broadcast carries alongside the actions above.
     */
    public static final String EXTRA_DATA_TYPE = "DATA_TYPE";
    public static final String EXTRA_VALUE = "VALUE";
    public static final String EXTRA_ADDRESS = "ADDRESS";
    public static final String EXTRA_DEVICE = "EXTRA_DEVICE";

    /**
     * The filter covers the four custom actions plus the system `ACTION_FOUND`, but not the
     * bond-state or pairing actions that `BluetoothActionReceiver` also handles.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BLE_GATT_CONNECTED);
        intentFilter.addAction(BLE_GATT_DISCONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BLE_GATT_DATA);
        intentFilter.addAction(BLE_DEVICE_UNBIND);
        return intentFilter;
    }
}
