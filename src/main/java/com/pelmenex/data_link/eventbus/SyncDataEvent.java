/*
 * Immutable sync progress event. The six-argument constructor sets every field, and the
 * three-argument one delegates to it.
 */
package com.pelmenex.data_link.eventbus;

/** Progress of a data sync: device type, percent (-1 failed), whether it stopped, day n of total. */
public class SyncDataEvent {

    private final int bleType;
    private final int progress;
    private final boolean stop;
    private final int mDay;
    private final int totalDay;
    private final String typeStr;

    public SyncDataEvent(int bleType, int progress, boolean stop) {
        // The short form leaves the day counters at 0 and typeStr empty. For example, (1, 50,
        // false) reports 50 percent, with mDay and totalDay both 0.
        this(bleType, progress, stop, 0, 0, "");
    }

    public SyncDataEvent(int bleType, int progress, boolean stop, int mDay, int totalDay, String typeStr) {
        this.bleType = bleType;
        this.progress = progress;
        this.stop = stop;
        this.mDay = mDay;
        this.totalDay = totalDay;
        this.typeStr = typeStr;
    }

    public int getBleType() {
        return bleType;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isStop() {
        return stop;
    }

    public int getmDay() {
        return mDay;
    }

    public int getTotalDay() {
        return totalDay;
    }

    public String getTypeStr() {
        return typeStr;
    }
}
