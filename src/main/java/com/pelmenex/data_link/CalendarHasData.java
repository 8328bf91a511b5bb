package com.pelmenex.data_link;

/** A day that has data of one kind, marked in the calendar. */
public class CalendarHasData {

    private String date;
    private long unixTime;
    private String data_from;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getUnixTime() {
        return unixTime;
    }

    public void setUnixTime(long unixTime) {
        this.unixTime = unixTime;
    }

    public String getData_from() {
        return data_from;
    }

    public void setData_from(String data_from) {
        this.data_from = data_from;
    }
}
