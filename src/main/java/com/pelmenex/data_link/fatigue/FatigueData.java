package com.pelmenex.data_link.fatigue;

/** One fatigue (stress) reading: its value and when it was measured. */
public class FatigueData {

    private int value;
    private long measuretime;

    public int getValue() {
        return value;
    }

    public long getMeasuretime() {
        return measuretime;
    }
}
