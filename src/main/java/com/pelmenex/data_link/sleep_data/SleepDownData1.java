package com.pelmenex.data_link.sleep_data;

import java.io.Serializable;

/**
 * One night's sleep as the sleep screen hands it to its detail screens (breathing rate, sleeping
 * heart rate, snoring): start and end in unix seconds, the stage minutes, the source device and
 * the stage segments (JSON list of st/et minutes from the start and type, as TB_SLEEP_Final_DATA keeps them).
 */
public class SleepDownData1 implements Serializable {
    private long start_time;
    private long end_time;
    private int deep_time;
    private int light_time;
    private int eyemov_time;
    private String data_from;
    private String sleep_segment;

    public long getStart_time() { return start_time; }
    public void setStart_time(long start_time) { this.start_time = start_time; }
    public long getEnd_time() { return end_time; }
    public void setEnd_time(long end_time) { this.end_time = end_time; }
    public int getDeep_time() { return deep_time; }
    public void setDeep_time(int deep_time) { this.deep_time = deep_time; }
    public int getLight_time() { return light_time; }
    public void setLight_time(int light_time) { this.light_time = light_time; }
    public int getEyemov_time() { return eyemov_time; }
    public void setEyemov_time(int eyemov_time) { this.eyemov_time = eyemov_time; }
    public String getData_from() { return data_from; }
    public void setData_from(String data_from) { this.data_from = data_from; }
    public String getSleep_segment() { return sleep_segment; }
    public void setSleep_segment(String sleep_segment) { this.sleep_segment = sleep_segment; }
}
