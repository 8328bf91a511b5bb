/*
 * Carries one TB_device_user; the constructor sets it and setDeviceUser can swap it afterward, so
 * the held reference is not fixed.
 */
package com.pelmenex.data_link.eventbus;

import com.pelmenex.data_link.seq.TB_device_user;

public class DeviceHeadEvent {

    private TB_device_user deviceUser;

    public DeviceHeadEvent(TB_device_user user) {
        this.deviceUser = user;
    }

    public TB_device_user getDeviceUser() {
        return deviceUser;
    }

    public void setDeviceUser(TB_device_user deviceUser) {
        this.deviceUser = deviceUser;
    }
}
