/*
 * Holds automatic heart-rate measuring: a switch that starts off, and a start and end hour that
 * start at 0 and 23. The setters take any int without checking.
 */
package com.pelmenex.device_module.device_setting.heart.bean;

/** Automatic heart-rate measuring on the watch: on/off and the hours (0-23) it runs between. */
public class AutoHeartStatue {
    private boolean heart_switch;
    private int heart_startTime;
    private int heart_endTime = 23;

    public boolean isHeart_switch() {
        return heart_switch;
    }

    public void setHeart_switch(boolean heart_switch) {
        this.heart_switch = heart_switch;
    }

    public int getHeart_startTime() {
        return heart_startTime;
    }

    public void setHeart_startTime(int heart_startTime) {
        this.heart_startTime = heart_startTime;
    }

    public int getHeart_endTime() {
        return heart_endTime;
    }

    public void setHeart_endTime(int heart_endTime) {
        this.heart_endTime = heart_endTime;
    }
}
