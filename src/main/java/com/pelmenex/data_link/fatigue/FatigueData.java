package com.pelmenex.data_link.fatigue;

/** One fatigue (stress) reading: its value and when it was measured (HH:mm). */
public class FatigueData {

    private int value;
    private String measuretime;

    public FatigueData() {
    }

    public FatigueData(int value, String measuretime) {
        this.value = value;
        this.measuretime = measuretime;
    }

    public int getValue() {
        return value;
    }

    public String getMeasuretime() {
        return measuretime;
    }
}
