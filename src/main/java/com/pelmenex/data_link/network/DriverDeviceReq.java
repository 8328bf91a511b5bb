package com.pelmenex.data_link.network;

/**
 * A driver's phone number bound to a watch (type 1 binds) for the ride-hailing partner.
 */
public class DriverDeviceReq {
    private String deviceId;
    private String driverPhone;
    private int type;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
