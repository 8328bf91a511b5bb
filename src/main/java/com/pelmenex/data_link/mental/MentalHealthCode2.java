package com.pelmenex.data_link.mental;

/** The cloud's answer to a mental-health download: 0 when the month's records were handed over. */
public class MentalHealthCode2 {
    private int retCode;

    public int getRetCode() {
        return retCode;
    }
}
