package com.pelmenex.device_module.common.Bluetooth.sync.jl.parse;

/** One value read from a JieLi health record, with the time span it covers (ms). */
public class ParseEntity {
    private final long startTime;
    private final long endTime;
    private final double value;

    public ParseEntity(long startTime, double value) {
        this(startTime, startTime, value);
    }

    public ParseEntity(long startTime, long endTime, double value) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.value = value;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public double getValue() {
        return value;
    }
}
