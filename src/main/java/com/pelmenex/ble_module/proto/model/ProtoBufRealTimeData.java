package com.pelmenex.ble_module.proto.model;

/**
 * Real-time data a protobuf band reports; here its battery report (isBattery) and level.
 */
public class ProtoBufRealTimeData {

    private boolean isBattery;
    private int level;

    public boolean isBattery() {
        return isBattery;
    }

    public void setBattery(boolean battery) {
        isBattery = battery;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
