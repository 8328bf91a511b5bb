package com.pelmenex.data_link.sleep_data;

/**
 * A day's sleep request and answer: the caller sets the user, source device and day (date as
 * yyyyMMdd), ModuleRouteSleepService.getDaySleep fills the night stored for it (null when none)
 * and its time span as text.
 */
public class SleepDataDay {
    private long uid;
    private String data_from;
    private String date;
    private long time_unix;
    private boolean mattress;
    private SleepDownData1 sleepDownData1;
    private String sleepStr = "--";

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getData_from() { return data_from; }
    public void setData_from(String data_from) { this.data_from = data_from; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public long getTime_unix() { return time_unix; }
    public void setTime_unix(long time_unix) { this.time_unix = time_unix; }
    public boolean isMattress() { return mattress; }
    public void setMattress(boolean mattress) { this.mattress = mattress; }
    public SleepDownData1 getSleepDownData1() { return sleepDownData1; }
    public void setSleepDownData1(SleepDownData1 sleepDownData1) { this.sleepDownData1 = sleepDownData1; }
    public String getSleepStr() { return sleepStr; }
    public void setSleepStr(String sleepStr) { this.sleepStr = sleepStr; }
}
