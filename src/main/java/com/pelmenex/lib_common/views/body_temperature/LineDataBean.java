package com.pelmenex.lib_common.views.body_temperature;

/** One point of the body temperature line: its time (unix seconds), the value shown and the armpit value. */
public class LineDataBean {
    public long time;
    public float value;
    public float armValue;
    /** The value is an armpit reading. */
    public boolean arm;

    public LineDataBean(long time, float value, float armValue) {
        this.time = time;
        this.value = value;
        this.armValue = armValue;
    }
}
