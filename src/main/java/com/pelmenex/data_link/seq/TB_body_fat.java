/*
 * Stores one body fat reading as a LitePal row: the private fields map to columns through
 * DataSupport, and the setters store values unchecked.
 */
package com.pelmenex.data_link.seq;

import org.litepal.crud.DataSupport;

/** One body fat reading (percent); uploaded is 1 once the cloud has it. */
public class TB_body_fat extends DataSupport {

    private long uid;
    private String data_from;
    /**
     * time and the separate year, month and day fields describe one moment twice; no method
     * derives one from the other, so the caller sets all four.
     */
    private long time;
    private int year;
    private int month;
    private int day;
    private float body;
    /**
     * uploaded starts at 0 for a new object (the int default), so a reading counts as not yet sent
     * until setUploaded(1) is called and the row is saved again.
     */
    private int uploaded;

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

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public float getBody() {
        return body;
    }

    public void setBody(float body) {
        this.body = body;
    }

    public int getUploaded() {
        return uploaded;
    }

    public void setUploaded(int uploaded) {
        this.uploaded = uploaded;
    }

    /** Row id that LitePal keeps for this object once it has been saved. */
    public long getId() {
        return getBaseObjId();
    }
}
