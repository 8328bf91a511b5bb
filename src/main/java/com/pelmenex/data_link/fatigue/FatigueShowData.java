package com.pelmenex.data_link.fatigue;

/** One day's stress readings of one source: time is the day's start in milliseconds, fatigues the readings as a JSON list of FatigueData. */
public class FatigueShowData {
    private final long time;
    private final String data_from;
    private final String fatigues;

    public FatigueShowData(long time, String data_from, String fatigues) {
        this.time = time;
        this.data_from = data_from;
        this.fatigues = fatigues;
    }

    public long getTime() {
        return time;
    }

    public String getData_from() {
        return data_from;
    }

    public String getFatigues() {
        return fatigues;
    }
}
