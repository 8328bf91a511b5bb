package com.pelmenex.data_link.walk_29_data;

/** A day's walking totals of a device: steps and calories (kcal). */
public class DayWalk {

    private final int step;
    private final float calorie;

    public DayWalk(int step, float calorie) {
        this.step = step;
        this.calorie = calorie;
    }

    public int getStep() {
        return step;
    }

    public float getCalorie() {
        return calorie;
    }
}
