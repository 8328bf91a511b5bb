package com.pelmenex.data_link.eventbus;

/** Asks the device tab to switch page; action is e.g. "DevicePageSwitch.Device_Setting". */
public class DevicePageSwitch {

    private final String action;
    private int switchType;

    public DevicePageSwitch(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public int getSwitchType() {
        return switchType;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }
}
