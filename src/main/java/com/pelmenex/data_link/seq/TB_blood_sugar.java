/*
 * Stores one blood sugar reading as a LitePal row: the private fields map to columns through
 * DataSupport, and the setters store values without checks or unit conversion.
 */
package com.pelmenex.data_link.seq;

import org.litepal.crud.DataSupport;

/** One blood sugar reading (mmol/L); status is how the user marked it. */
public class TB_blood_sugar extends DataSupport {

    private long uid;
    private String data_from;
    /**
     * time duplicates the moment that year, month and day hold separately; nothing here keeps them
     * in step, so the caller must fill all four alike.
     */
    private long time;
    private int year;
    private int month;
    private int day;
    /**
     * sugar is a double, while the ketones, potassium and uric acid tables keep their value as
     * float.
     */
    private double sugar;
    /**
     * status is a plain int with no range check; a new object starts at 0.
     */
    private int status;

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

    public double getSugar() {
        return sugar;
    }

    public void setSugar(double sugar) {
        this.sugar = sugar;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** Row id that LitePal keeps for this object once it has been saved. */
    public long getId() {
        return getBaseObjId();
    }
}
