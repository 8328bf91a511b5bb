package com.pelmenex.lib_common.views.fatigueview3;

/** One hour's column of the stress chart: the hour (0..23) and the average value in it. */
public class FatigueDataBean3 {
    private final int time_value;
    private final int avg_value;

    public FatigueDataBean3(int time_value, int avg_value) {
        this.time_value = time_value;
        this.avg_value = avg_value;
    }

    public int getTime_value() {
        return time_value;
    }

    public int getAvg_value() {
        return avg_value;
    }
}
