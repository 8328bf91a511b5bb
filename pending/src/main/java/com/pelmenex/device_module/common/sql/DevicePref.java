package com.pelmenex.device_module.common.sql;

import org.litepal.crud.DataSupport;

/**
 * A device's setting list (JSON of Setting4gDefault) kept on the phone: uid_type 0 keys it by the
 * user's uid and the device model (Bluetooth devices), uid_type 1 by the 4G watch's IMEI in uid.
 */
public class DevicePref extends DataSupport {
    private String uid;
    private int uid_type;
    private String model;
    private String setting;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getUid_type() {
        return uid_type;
    }

    public void setUid_type(int uid_type) {
        this.uid_type = uid_type;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }
}
