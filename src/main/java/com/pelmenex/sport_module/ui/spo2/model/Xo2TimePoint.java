/*
 * Holds one oxygen reading: a time label string and an average saturation stored as an integer in
 * tenths of a percent.
 */
package com.pelmenex.sport_module.ui.spo2.model;

public class Xo2TimePoint {
    private String time_stamp;
    private int avg_oxy;// 97.4% when = 974

    public int getAvg_oxy() {
        return avg_oxy;
    }

    public void setAvg_oxy(int avg_oxy) {
        this.avg_oxy = avg_oxy;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }
}
