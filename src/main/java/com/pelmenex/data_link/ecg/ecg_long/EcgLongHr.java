/*
 * Holds five integer heart-rate summary values: an average, plus a maximum and a minimum that are
 * each paired with an index. Every setter stores its value as given, and every getter returns it
 * unchanged.
 */
package com.pelmenex.data_link.ecg.ecg_long;

public class EcgLongHr {
    private int avgHr;
    private int maxHr;
    /**
     * Unset int fields read as 0, so a stored index of 0 cannot be told apart from one that was
     * never set.
     */
    private int maxHrIdx;
    private int minHr;
    private int minHrIdx;


    public void setAvgHr(int avgHr) {
        this.avgHr = avgHr;
    }

    public int getAvgHr() {
        return avgHr;
    }

    public void setMaxHrIdx(int maxHrIdx) {
        this.maxHrIdx = maxHrIdx;
    }

    public int getMaxHrIdx() {
        return maxHrIdx;
    }

    public void setMaxHr(int maxHr) {
        this.maxHr = maxHr;
    }

    public int getMaxHr() {
        return maxHr;
    }

    public void setMinHr(int minHr) {
        this.minHr = minHr;
    }

    public int getMinHr() {
        return minHr;
    }

    public void setMinHrIdx(int minHrIdx) {
        this.minHrIdx = minHrIdx;
    }

    public int getMinHrIdx() {
        return minHrIdx;
    }
}
