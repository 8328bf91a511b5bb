package com.pelmenex.data_link.heart;

/** A day of heart rate rows (uid, device, date) the cloud has taken. */
public class HeartUploadBean {
    public long uid;
    public String data_from;
    public int year;
    public int month;
    public int day;
}
