/*
 * Carries either a device-list string or an upgrade flag, and each constructor sets only one of
 * them, leaving the other at its default.
 */
package com.pelmenex.data_link.blestat;

public class BleConnect {
    public boolean isUpgrade = false;
    private String deviceListStr;
    public BleConnect(String deviceListStr) {
        this.deviceListStr = deviceListStr;
    }

    public BleConnect(boolean u) {
        isUpgrade = u;
    }

    public String getDeviceListStr() {
        return deviceListStr;
    }

    public void setDeviceListStr(String deviceListStr) {
        this.deviceListStr = deviceListStr;
    }
}
