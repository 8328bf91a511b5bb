package com.pelmenex.data_link.seq;

import org.litepal.crud.DataSupport;

/** The note (tip) a user of uid left on one multi-lead ECG time of a device (data_from) and lead type. */
public class TB_ecg_three extends DataSupport {

    private int id;
    private long uid;
    private String data_from;
    private int type;
    private String time;
    private String tip;

    public int getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public String getData_from() {
        return data_from;
    }

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setData_from(String data_from) {
        this.data_from = data_from;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
