/*
 * Carries a 4G device's wearer profile as a plain mutable bean: each of the nine private fields
 * has a matching getter and setter with no checks, so any value, including null strings or
 * negative numbers, is stored exactly as given. DeviceListBindUidReq extends it, adding device
 * name, model and version to these fields.
 */
package com.pelmenex.data_link.network;

/** The wearer data of a 4G device as the cloud keeps it. */
public class DeviceUpdateInfoReq {

    private String device_id;
    private String nickname;
    private int gender;
    /**
     * birthday is kept as a String, so its format is whatever the caller or the cloud supplies.
     */
    private String birthday;
    private int height;
    /**
     * weight is the only fractional field; height and the targets are whole ints.
     */
    private float weight;
    private int target_step;
    private int target_calorie;
    private String phone;

    public String getDevice_id() { return device_id; }
    public void setDevice_id(String device_id) { this.device_id = device_id; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public float getWeight() { return weight; }
    public void setWeight(float weight) { this.weight = weight; }
    public int getTarget_step() { return target_step; }
    public void setTarget_step(int target_step) { this.target_step = target_step; }
    public int getTarget_calorie() { return target_calorie; }
    public void setTarget_calorie(int target_calorie) { this.target_calorie = target_calorie; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
}
