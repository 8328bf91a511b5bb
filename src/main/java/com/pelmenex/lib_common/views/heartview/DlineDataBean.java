package com.pelmenex.lib_common.views.heartview;

/**
 * One point of a line chart: its time (seconds) and its value.
 */
public class DlineDataBean {
    public long time;
    public int value;

    public DlineDataBean(long time, int value) {
        this.time = time;
        this.value = value;
    }
}
