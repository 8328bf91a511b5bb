/*
 * A LitePal row holding one continuous SpO2 run. It is keyed by account, source device and start
 * second. Readings are kept as two JSON text columns rather than one row per second.
 */
package com.pelmenex.data_link.seq;

import org.litepal.crud.DataSupport;

/**
 * A stretch of continuous SpO2 measuring: from time_stamp (s) on, one SpO2 value and one heart
 * rate a second, kept as JSON lists (bloods, hearts).
 */
public class TB_long_blood_data extends DataSupport {

    private long uid;
    private String data_from;
    private long time_stamp;
    /**
     * year, month and day are separate columns set on their own. Nothing here keeps them in step
     * with time_stamp.
     */
    private int year;
    private int month;
    private int day;
    /**
     * At one value a second, the n-th entry of bloods, and of hearts, falls at time_stamp + n. For
     * example, entry 60 is one minute after the start.
     */
    private String bloods;
    private String hearts;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getData_from() { return data_from; }
    public void setData_from(String data_from) { this.data_from = data_from; }
    public long getTime_stamp() { return time_stamp; }
    public void setTime_stamp(long time_stamp) { this.time_stamp = time_stamp; }
    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public String getBloods() { return bloods; }
    public void setBloods(String bloods) { this.bloods = bloods; }
    public String getHearts() { return hearts; }
    public void setHearts(String hearts) { this.hearts = hearts; }

    public long getId() {
        return getBaseObjId();
    }
}
