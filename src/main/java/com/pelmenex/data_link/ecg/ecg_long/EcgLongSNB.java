/*
 * Holds an integer total duration, maximum duration and maximum beat count, together with a list
 * of integer indexes, with a setter and getter for each.
 */
package com.pelmenex.data_link.ecg.ecg_long;

import java.util.List;

public class EcgLongSNB {
    private int totalDuration;
    private int maxBeatCount;
    /**
     * The idx list is kept by reference and is null until set; its size is not tied to
     * maxBeatCount or to any other field.
     */
    private List<Integer> idx;
    private int maxDuration;


    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setMaxBeatCount(int maxBeatCount) {
        this.maxBeatCount = maxBeatCount;
    }

    public int getMaxBeatCount() {
        return maxBeatCount;
    }

    public void setIdx(List<Integer> idx) {
        this.idx = idx;
    }

    public List<Integer> getIdx() {
        return idx;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public int getMaxDuration() {
        return maxDuration;
    }
}
