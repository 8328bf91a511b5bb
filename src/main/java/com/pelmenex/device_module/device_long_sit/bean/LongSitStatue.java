package com.pelmenex.device_module.device_long_sit.bean;

/**
 * The sedentary reminder's settings that the long-sit screen's presenter saves and reads back: on/off,
 * the hours it reminds between, how often (minutes) and whether it pauses over the lunch break.
 */
public class LongSitStatue {
    private boolean open;
    private int startHour = 9;
    private int startMinute;
    private int endHour = 18;
    private int endMinute;
    private int interval = 60;
    private boolean lunchBreak;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public boolean isLunchBreak() {
        return lunchBreak;
    }

    public void setLunchBreak(boolean lunchBreak) {
        this.lunchBreak = lunchBreak;
    }
}
