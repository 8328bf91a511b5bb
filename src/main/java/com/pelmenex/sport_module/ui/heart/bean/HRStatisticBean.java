package com.pelmenex.sport_module.ui.heart.bean;

/** A day's heart-rate statistics as the heart screen shows them: average, lowest and highest bpm. */
public class HRStatisticBean {
    private int avg;
    private int min;
    private int max;

    public HRStatisticBean(int avg, int min, int max) {
        this.avg = avg;
        this.min = min;
        this.max = max;
    }

    public int getAvg() { return avg; }
    public int getMin() { return min; }
    public int getMax() { return max; }
}
