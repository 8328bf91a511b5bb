/*
 * LitePal table of location samples per device: a source tag, an address, a time as a long and as
 * a string, longitude, latitude, heart rate, a network time string and a location type. statusStr
 * and the corrected coordinates are kept only in memory. Their getters fall back to the stored
 * latitude and longitude while the corrected values are 0, and getAddress turns a null address
 * into an empty string.
 */
package com.pelmenex.data_link.seq;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class TB_realtime_location extends DataSupport {
    private String device_id;
    private String data_from;//数据的来源:double   内部生成  server_add:服务器推送自动生成   server_lish:服务器列表生成
    private String address;
    private long time;
    private String time_str;
    private double longitude;
    private double latitude;
    private int hr;
    private String net_time;
    private int location_type;

    @Column(ignore = true)
    private String statusStr;
    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getData_from() {
        return data_from;
    }

    public void setData_from(String data_from) {
        this.data_from = data_from;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTime_str() {
        return time_str;
    }

    public void setTime_str(String time_str) {
        this.time_str = time_str;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public String getNet_time() {
        return net_time;
    }

    public void setNet_time(String net_time) {
        this.net_time = net_time;
    }

    /**
     * Replaces a null address with an empty string and keeps it in the field, so callers never
     * receive null.
     */
    public String getAddress() {
        if(address == null){
            address = "";
        }
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getId() {
        return getBaseObjId();
    }
    public int getLocation_type() {
        return location_type;
    }

    public void setLocation_type(int location_type) {
        this.location_type = location_type;
    }

    @Column(ignore = true)
    private double correct_lat;
    @Column(ignore = true)
    private double correct_lng;

    /**
     * A value of 0 counts as unset, so the getter then copies latitude into correct_lat and
     * returns it. A latitude of 22.5 therefore comes back as 22.5 until setCorrect_lat stores
     * something nonzero.
     */
    public double getCorrect_lat() {
        if(correct_lat == 0){
            correct_lat = latitude;
        }
        return correct_lat;
    }

    public void setCorrect_lat(double correct_lat) {
        this.correct_lat = correct_lat;
    }

    /**
     * Uses the same fallback as getCorrect_lat, copying longitude into correct_lng while it is 0.
     */
    public double getCorrect_lng() {
        if(correct_lng == 0){
            correct_lng = longitude;
        }
        return correct_lng;
    }

    public void setCorrect_lng(double correct_lng) {
        this.correct_lng = correct_lng;
    }

    /**
     * Splits the decimal text of latitude at the dot and returns false only when exactly five
     * digits follow it: 22.54321 gives false and 22.5 gives true.
     */
    private boolean needCorrectLocation(){
        String[] lats = String.valueOf(latitude).split("\\.");
        if(lats.length== 2 && lats[1].length() == 5)
            return false;
        else
            return true;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }
}
