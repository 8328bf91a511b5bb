/*
 * A plain value holder passed between ITemperatureService and its callers. It has no behaviour of
 * its own, and each field is read and written only through its getter and setter pair.
 */
package com.pelmenex.data_link.temperature;

/** One temperature reading (°C): estimated body, arm (skin), body and environment temperature. */
public class TemperatureBean {

    private long uid;
    private String data_from;
    /** Seconds since the epoch. */
    private int time;
    /**
     * These are stored separately from time. The service's day methods take the same year, month
     * and day numbers to select readings.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Four readings for the same moment, each kept as a float in °C. None of them is derived from
     * another in this class.
     */
    private float armTemp;
    private float envTemp;
    private float bodyTemp;
    private float estTemp;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getData_from() { return data_from; }
    public void setData_from(String data_from) { this.data_from = data_from; }
    public int getTime() { return time; }
    public void setTime(int time) { this.time = time; }
    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public float getArmTemp() { return armTemp; }
    public void setArmTemp(float armTemp) { this.armTemp = armTemp; }
    public float getEnvTemp() { return envTemp; }
    public void setEnvTemp(float envTemp) { this.envTemp = envTemp; }
    public float getBodyTemp() { return bodyTemp; }
    public void setBodyTemp(float bodyTemp) { this.bodyTemp = bodyTemp; }
    public float getEstTemp() { return estTemp; }
    public void setEstTemp(float estTemp) { this.estTemp = estTemp; }
}
