/*
 * Position sample for one device: its id, record and update times as strings, longitude and
 * latitude as doubles, and speed, altitude, heart rate and a locate type, each reached through a
 * getter and setter.
 */
package com.pelmenex.data_link.network;

public class RealtimeGpsData {

    private String Deviceid;
    private String Record_time;

    /**
     * Coordinates are primitive doubles, so a sample that never set them reads 0.0 for both rather
     * than null.
     */
    private double Longitude;
    private double Latitude;
    private String Data_update_time;

    /**
     * Speed, Hr and Locate_Type are ints and Altitude is a float; none is range-checked here, so
     * setters store any value they are given.
     */
    private int Speed;

    private float Altitude;
    private int Hr;

    private int Locate_Type;
    public String getDeviceid() {
        return Deviceid;
    }

    public void setDeviceid(String deviceid) {
        Deviceid = deviceid;
    }

    public String getRecord_time() {
        return Record_time;
    }

    public void setRecord_time(String record_time) {
        Record_time = record_time;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public String getData_update_time() {
        return Data_update_time;
    }

    public void setData_update_time(String data_update_time) {
        Data_update_time = data_update_time;
    }

    public int getSpeed() {
        return Speed;
    }

    public void setSpeed(int speed) {
        Speed = speed;
    }

    public float getAltitude() {
        return Altitude;
    }

    public void setAltitude(float altitude) {
        Altitude = altitude;
    }

    public int getHr() {
        return Hr;
    }

    public void setHr(int hr) {
        Hr = hr;
    }

    public int getLocate_Type() {
        return Locate_Type;
    }

    public void setLocate_Type(int locate_Type) {
        Locate_Type = locate_Type;
    }
}
