package com.pelmenex.data_link.eventbus;

/**
 * Sync state: syncType 0 starting, 1 device not connected, 2 asked from the device page, 3 finished.
 * The boolean form asks for a sync to start.
 */
public class StartSyncDataEvent {

    private final int syncType;
    private final boolean start;

    public StartSyncDataEvent(int syncType) {
        this.syncType = syncType;
        this.start = false;
    }

    public StartSyncDataEvent(boolean start) {
        this.syncType = 0;
        this.start = start;
    }

    public int getSyncType() {
        return syncType;
    }

    public boolean isStart() {
        return start;
    }
}
