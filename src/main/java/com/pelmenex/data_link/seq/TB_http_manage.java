/*
 * A LitePal row that records one upload waiting to be retried. It is tagged by account (uid),
 * source device (data_from), type and month. The setters store values unchanged, except
 * saveDataTypeFromType, which derives data_type from a type. up_time is a long here, unlike the
 * string up_time of the ECG row.
 */
package com.pelmenex.data_link.seq;

import org.litepal.crud.DataSupport;

/** A cloud upload that failed and waits to be sent again; data_type groups the types ("device"). */
public class TB_http_manage extends DataSupport {

    private long uid;
    private String data_from;
    private String type;
    /**
     * Set either directly through setData_type or through saveDataTypeFromType, which does not
     * touch the type field itself.
     */
    private String data_type;
    private int year;
    private int month;
    private long up_time;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getData_from() {
        return data_from;
    }

    public void setData_from(String data_from) {
        this.data_from = data_from;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public long getUp_time() {
        return up_time;
    }

    public void setUp_time(long up_time) {
        this.up_time = up_time;
    }

    /** Files the upload under its group: device user uploads and commands are "device". */
    public void saveDataTypeFromType(String type) {
        // Any type with the prefix "device" collapses to "device"; anything else is stored as
        // given. For example, "device_cmd" gives "device", "sleep" stays "sleep", and null stays
        // null without a NullPointerException.
        this.data_type = type != null && type.startsWith("device") ? "device" : type;
    }

    public long getId() {
        return getBaseObjId();
    }
}
