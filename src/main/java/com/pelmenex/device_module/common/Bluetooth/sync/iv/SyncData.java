package com.pelmenex.device_module.common.Bluetooth.sync.iv;

import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;

/** The data sync of a Zeroner (IV) band. */
public class SyncData {

    private static final SyncData INSTANCE = new SyncData();

    public static SyncData getInstance() {
        return INSTANCE;
    }

    /** Ends the sync: the band is no longer read from. */
    public void stopSyncDataAll() {
        BluetoothOperation.resetSyncStatus();
    }
}
