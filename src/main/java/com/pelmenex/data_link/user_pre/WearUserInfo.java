/*
 * Keeps a single in-memory record of a watch wearer's profile, device and last position. It is
 * created empty on the first getInstance call and filled through setters. Apart from mContext,
 * every field starts at its Java default (0 or null), because the constructor stores only the
 * context. The class does no loading or saving of its own; its fields are plain values that a
 * store can copy in and out.
 */
package com.pelmenex.data_link.user_pre;

import android.content.Context;

/**
 * The wearer of a 4G watch (who may not be the app's user): name, gender, birthday, body data,
 * phone, device and last known position. One per process; WearUserInfoSharePre stores it.
 */
public class WearUserInfo {

    private static volatile WearUserInfo instance;

    /**
     * Marked transient, so Java serialization and Gson leave it out by default when the record is
     * copied.
     */
    private transient Context mContext;
    private long uid;
    private int id;
    private String deviceId;
    private String deviceName;
    private String deviceVersion;
    private String name;
    /** 1 male, 2 female. */
    private int genger;
    private String birthday;
    private int height;
    private int weight;
    private String phone;
    private long createTime;
    private long updateTime;
    private double latitude;
    private double longitude;
    private String location_date;

    /**
     * Keeps the application context instead of the one passed in, so the process-wide instance
     * does not hold on to an activity.
     */
    private WearUserInfo(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used. Later calls return the same object and ignore the
     * context they pass.
     */
    public static WearUserInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (WearUserInfo.class) {
                if (instance == null) {
                    instance = new WearUserInfo(context);
                }
            }
        }
        return instance;
    }

    public Context getmContext() { return mContext; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public String getDeviceVersion() { return deviceVersion; }
    public void setDeviceVersion(String deviceVersion) { this.deviceVersion = deviceVersion; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getGenger() { return genger; }
    public void setGenger(int genger) { this.genger = genger; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getLocation_date() { return location_date; }
    public void setLocation_date(String location_date) { this.location_date = location_date; }

    @Override
    public String toString() {
        // Leaves out the position, location_date, the create and update times and the context.
        return "WearUserInfo{uid=" + uid + ", id=" + id + ", deviceId=" + deviceId + ", name=" + name
                + ", genger=" + genger + ", birthday=" + birthday + ", height=" + height + ", weight=" + weight
                + ", phone=" + phone + ", deviceName=" + deviceName + ", deviceVersion=" + deviceVersion + '}';
    }
}
