package com.pelmenex.sport_module.view.run;

/**
 * One point of a workout line chart: seconds from the start and its value.
 */
public class DlineDataBean {
    public int time;
    public int value;

    public DlineDataBean(int time, int value) {
        this.time = time;
        this.value = value;
    }
}
