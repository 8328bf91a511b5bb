/*
 * Holds one alarm entry read-only: eleven private fields, each with a getter, and no setters or
 * constructor, so only reflection can fill them; a field left unfilled reads as null, 0 or 0.0.
 */
package com.pelmenex.data_link.network;

/** One alarm (SOS, fence exit ...) of a 4G watch as the cloud lists it. */
public class CloudNoticeAlarmData {

    /**
     * date_time stays a raw String; nothing in this class parses it or applies a time zone.
     */
    private String date_time;
    private int alarm_type;
    private int battery;
    private String phone;
    private int hr;
    private int spo2;
    /**
     * tmpr, latitude and longitude are the only double fields; every other numeric reading is a
     * whole int.
     */
    private double tmpr;
    private int sbp;
    private int dbp;
    private double latitude;
    private double longitude;

    public String getDate_time() {
        return date_time;
    }

    public int getAlarm_type() {
        return alarm_type;
    }

    public int getBattery() {
        return battery;
    }

    public String getPhone() {
        return phone;
    }

    public int getHr() {
        return hr;
    }

    public int getSpo2() {
        return spo2;
    }

    public double getTmpr() {
        return tmpr;
    }

    public int getSbp() {
        return sbp;
    }

    public int getDbp() {
        return dbp;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
