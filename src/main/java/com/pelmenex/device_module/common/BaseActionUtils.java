package com.pelmenex.device_module.common;

import android.content.IntentFilter;

import com.pelmenex.ble_module.action.BluetoothAction;

/** The local broadcasts that tell the device screens about the band's link. */
public class BaseActionUtils {
    /** The band has finished setting up its link and can take commands. */
    public static final String ACTION_BLUETOOTH_INIT = "com.pelmenex.device_module.bluetooth_init";

    public static IntentFilter getIntentFilter() {
        IntentFilter filter = BluetoothAction.getIntentFilter();
        filter.addAction(ACTION_BLUETOOTH_INIT);
        return filter;
    }
}
