package com.pelmenex.ble_module.proto.base;

/**
 * Power mode of a protobuf band: the mode, how often it measures (seconds), how often it fixes
 * its GPS position (seconds) and whether GPS is on.
 */
public class EnduranceModeData {

    private int modeType;
    private int dataFrequency;
    private int gpsFrequency;
    private boolean gpsOpen;

    public EnduranceModeData(int modeType) {
        this.modeType = modeType;
    }

    public int getModeType() {
        return modeType;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }

    public int getDataFrequency() {
        return dataFrequency;
    }

    public void setDataFrequency(int dataFrequency) {
        this.dataFrequency = dataFrequency;
    }

    public int getGpsFrequency() {
        return gpsFrequency;
    }

    public void setGpsFrequency(int gpsFrequency) {
        this.gpsFrequency = gpsFrequency;
    }

    public boolean isGpsOpen() {
        return gpsOpen;
    }

    public void setGpsOpen(boolean gpsOpen) {
        this.gpsOpen = gpsOpen;
    }
}
