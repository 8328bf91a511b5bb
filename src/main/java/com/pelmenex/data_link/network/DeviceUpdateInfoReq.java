package com.pelmenex.data_link.network;

/** The wearer data of a 4G device as the cloud keeps it. */
public class DeviceUpdateInfoReq {

    private String device_id;
    private String nickname;
    private int gender;
    private String birthday;
    private float height;
    private float weight;
    private int target_step;
    private int target_calorie;

    public String getDevice_id() { return device_id; }
    public String getNickname() { return nickname; }
    public int getGender() { return gender; }
    public String getBirthday() { return birthday; }
    public float getHeight() { return height; }
    public float getWeight() { return weight; }
    public int getTarget_step() { return target_step; }
    public int getTarget_calorie() { return target_calorie; }
}
