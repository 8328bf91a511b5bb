/*
 * Request body for a new contact. uid, deviceId and status can only be written, while name and
 * phone can also be read back. Unset fields stay 0 or null, and toString prints every field, phone
 * number included.
 */
package com.pelmenex.my_module.g4_user.model;

/** A new contact of the wearer of a 4G watch, sent to the 4G server. */
public class AddContact {
    private long uid;
    private String deviceId;
    private String name;
    private String phone;
    private int status;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "AddContact{uid=" + uid + ", deviceId=" + deviceId + ", name=" + name + ", phone=" + phone + ", status=" + status + '}';
    }
}
