package com.pelmenex.device_module.common;

import android.content.IntentFilter;

import com.pelmenex.ble_module.action.BluetoothAction;
import com.pelmenex.ble_module.pelmenex.bluetooth.LFBle;

/** The local broadcasts that tell the device screens about the band's link. */
public class BaseActionUtils {
    /** The band has finished setting up its link and can take commands. */
    public static final String ACTION_BLUETOOTH_INIT = "com.pelmenex.device_module.bluetooth_init";

    public static IntentFilter getIntentFilter() {
        IntentFilter filter = BluetoothAction.getIntentFilter();
        filter.addAction(ACTION_BLUETOOTH_INIT);
        return filter;
    }

    /** LFBle's broadcasts: the scale found or lost, the live weight, the settled weighing. */
    public static IntentFilter getLFIntentFilter() {
        IntentFilter filter = new IntentFilter(LFBle.ACTION_CONNECT);
        filter.addAction(LFBle.ACTION_PROGRESS);
        filter.addAction(LFBle.ACTION_WEIGHT);
        return filter;
    }
}
