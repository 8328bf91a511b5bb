package com.pelmenex.device_module.device_setting.configure;

import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;

/** The earphone bound beside the watch. */
public class EarPhoneOperation {

    /** Drops the earphone's link and forgets it (on log-out). */
    public static void unBindEarphone() {
        BluetoothOperation.disconnectEarPhone(true);
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Name_Current_EARPHONE", "");
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Address_Current_EARPHONE", "");
    }
}
