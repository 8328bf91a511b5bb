package com.pelmenex.data_link.network;

/** One alarm (SOS, fence exit ...) of a 4G watch as the cloud lists it. */
public class CloudNoticeAlarmData {

    private String date_time;
    private int alarm_type;

    public String getDate_time() {
        return date_time;
    }

    public int getAlarm_type() {
        return alarm_type;
    }
}
