/*
 * Builds the write-only body of UserService.bindG4Device (POST g4/wearer/bind). Gson reads the
 * private fields by reflection, so no getters are needed. The reply, G4BindResponse, returns the
 * wearer's id in message.data.
 */
package com.pelmenex.my_module.model.response;

/** Binds a 4G watch to the account with its wearer's profile. */
public class G4BindSend {
    /**
     * Primitive, so it is always sent, as 0 if setUid was never called.
     */
    private long uid;
    private String deviceId;
    private String deviceName;
    private String deviceVersion;
    private String name;
    private int genger;
    private String birthday;
    private int height;
    /**
     * Unlike UserInfo's float weight, this field is an int, so a float value must be converted
     * before it is set.
     */
    private int weight;
    private String phone;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGenger(int genger) {
        this.genger = genger;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
