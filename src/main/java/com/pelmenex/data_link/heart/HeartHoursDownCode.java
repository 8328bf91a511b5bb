package com.pelmenex.data_link.heart;

import java.util.List;

/** One day of hourly values downloaded from the cloud; a detail above 500 repeats the one before (n-500 times). */
public class HeartHoursDownCode {

    private long uid;
    private String data_from;
    private long record_date;
    private List<Integer> detail;

    public long getUid() { return uid; }
    public String getData_from() { return data_from; }
    public long getRecord_date() { return record_date; }
    public List<Integer> getDetail() { return detail; }
}
