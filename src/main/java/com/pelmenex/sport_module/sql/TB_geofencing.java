/*
 * Stores a device's geofence as a LitePal table row: whether it is enabled, its active time window
 * and time zone, its shape code, and its corner points as a JSON string. TbGeofencingUtil fills
 * and saves these rows, and getId exposes LitePal's row id so callers can tell an unsaved row (id
 * 0) from a stored one.
 */
package com.pelmenex.sport_module.sql;

import org.litepal.crud.DataSupport;

public class TB_geofencing extends DataSupport {
    private String device_id ;// 设备id
    private String data_from;// 数据来源
    /**
     * When filled from a server response, this holds 1 for enabled and 2 for anything else, so it
     * is not a 0/1 flag.
     */
    private int open;//电子围栏是否启用
    private String start_time;
    private String end_time;
    private float time_zone;
    private int shape;//电子围栏形状
    /**
     * JSON array of IvLatLng points, written by TbGeofencingUtil with three or four points
     * depending on shape, or with none.
     */
    private String gps_str;//坐标
    /**
     * Seconds since the epoch when set by saveNetGeofenceData.
     */
    private long save_time;//保存时间
    /**
     * TbGeofencingUtil sets this to 1 when its caller passes true or the row came from the server,
     * and to 2 otherwise.
     */
    private int upload;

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

    /**
     * Returns the raw int code rather than a boolean, despite the is prefix.
     */
    public int isOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public float getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(float time_zone) {
        this.time_zone = time_zone;
    }

    public int getShape() {
        return shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public String getGps_str() {
        return gps_str;
    }

    public void setGps_str(String gps_str) {
        this.gps_str = gps_str;
    }

    public long getSave_time() {
        return save_time;
    }

    public void setSave_time(long save_time) {
        this.save_time = save_time;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    /**
     * LitePal's base object id, which is 0 until the row is saved; TbGeofencingUtil relies on this
     * to choose between insert and update.
     */
    public long getId(){
        return getBaseObjId();
    }
}
