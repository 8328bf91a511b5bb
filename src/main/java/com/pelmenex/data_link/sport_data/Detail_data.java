package com.pelmenex.data_link.sport_data;

/** A walk's or workout's totals, kept as JSON in TB_v3_sport_data.detail_data: active minutes, steps, metres. */
public class Detail_data {
    private int activity;
    private int step;
    private float distance;

    public Detail_data(int activity, int step, float distance) {
        this.activity = activity;
        this.step = step;
        this.distance = distance;
    }

    public int getActivity() {
        return activity;
    }

    public int getStep() {
        return step;
    }

    public float getDistance() {
        return distance;
    }
}
