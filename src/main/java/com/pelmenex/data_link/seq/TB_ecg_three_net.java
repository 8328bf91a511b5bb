/*
 * A LitePal table row. Each private field is a column, and all values are kept as strings. Rows
 * are stored and queried through the DataSupport methods this class inherits, and it adds no
 * checks of its own.
 */
package com.pelmenex.data_link.seq;

import org.litepal.crud.DataSupport;

/** A day of three-lead ECG file times (msg, JSON list) of a device; up_time is the day it was stored. */
public class TB_ecg_three_net extends DataSupport {

    private String device_id;
    private String date_time;
    /**
     * Nothing here orders or compares last_file_time, end_time or date_time. They are free text,
     * and any ordering between them is up to whoever sets them.
     */
    private String last_file_time;
    private String end_time;
    private String msg;
    private String up_time;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getLast_file_time() {
        return last_file_time;
    }

    public void setLast_file_time(String last_file_time) {
        this.last_file_time = last_file_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUp_time() {
        return up_time;
    }

    public void setUp_time(String up_time) {
        this.up_time = up_time;
    }

    /**
     * Exposes LitePal's own row id, because none of the columns is a key; device_id and date_time
     * are not kept unique here.
     */
    public long getId() {
        return getBaseObjId();
    }
}
