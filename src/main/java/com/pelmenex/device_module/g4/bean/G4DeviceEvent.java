/*
 * Plain event object with two public int status fields and a device id that defaults to an empty
 * string. The (int, String) constructor leaves type at 0, the TYPE_OFFLINE value, and the (int,
 * int) constructor keeps the empty id.
 */
package com.pelmenex.device_module.g4.bean;

public class G4DeviceEvent {
    public static int TYPE_ONLINE = 1;
    public static int TYPE_NOT_ACTIVE = 2;
    public static int TYPE_OFFLINE = 0;
    public static int TYPE_NO_DEVICE = 4;
    public int type;
    public int onlineType;
    private String deviceId = "";

    public G4DeviceEvent() {
    }

    public G4DeviceEvent(int type, int onlineType) {
        this.type = type;
        this.onlineType = onlineType;
    }

    public G4DeviceEvent(int onlineType, String deviceId) {
        this.onlineType = onlineType;
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
