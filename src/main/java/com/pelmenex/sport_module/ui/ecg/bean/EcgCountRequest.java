package com.pelmenex.sport_module.ui.ecg.bean;

/** Takes one ECG analysis off the user's counts for the record of data_from at data_time. */
public class EcgCountRequest {
    private long uid;
    private String data_from;
    private String data_time;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setData_from(String data_from) {
        this.data_from = data_from;
    }

    public void setData_time(String data_time) {
        this.data_time = data_time;
    }
}
