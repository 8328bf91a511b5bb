/*
 * Holds one time and three values that were read together; the time span starts empty and widens
 * only through the setters.
 */
package com.pelmenex.device_module.common.Bluetooth.sync.jl.parse;

/** Several values read together from a JieLi record (steps, distance, calories) at one time (ms). */
public class ParseEntityObject {
    private long startTime;
    private long endTime;
    public double attr1;
    public double attr2;
    public double attr3;

    /**
     * endTime starts equal to startTime, so a new object spans zero ms until setEndTime is called.
     */
    public ParseEntityObject(long startTime, double attr1, double attr2, double attr3) {
        this.startTime = startTime;
        this.endTime = startTime;
        this.attr1 = attr1;
        this.attr2 = attr2;
        this.attr3 = attr3;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
