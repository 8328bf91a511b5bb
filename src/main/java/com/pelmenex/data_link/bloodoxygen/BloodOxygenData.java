package com.pelmenex.data_link.bloodoxygen;

/** A blood oxygen reading as a card shows it: its time (HH:mm) and its value ("97%"). */
public class BloodOxygenData {

    private final String time;
    private final String value;

    public BloodOxygenData(String time, String value) {
        this.time = time;
        this.value = value;
    }

    public String getTime() {
        return time;
    }

    public String getValue() {
        return value;
    }
}
