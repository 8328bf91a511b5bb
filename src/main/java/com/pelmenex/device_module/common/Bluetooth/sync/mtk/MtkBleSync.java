package com.pelmenex.device_module.common.Bluetooth.sync.mtk;

import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;

/** The data sync of an MTK watch. */
public class MtkBleSync {

    private static final MtkBleSync INSTANCE = new MtkBleSync();

    public static MtkBleSync getInstance() {
        return INSTANCE;
    }

    /** Ends the sync: the watch is no longer read from. */
    public void stopSync() {
        BluetoothOperation.resetSyncStatus();
    }
}
