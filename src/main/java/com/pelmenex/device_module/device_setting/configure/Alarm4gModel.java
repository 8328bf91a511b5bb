/*
 * Holds one alarm as plain values: hour and minute, a type, an id, a switch status, an
 * invalid-date string, a tip text, a week-repeat value and a ring setting, each read and written
 * through its own getter and setter.
 */
package com.pelmenex.device_module.device_setting.configure;

/**
 * No setter checks its input, so ranges such as hour or minute are whatever callers store. Ints
 * default to 0 and strings to null until set.
 */
public class Alarm4gModel {
    private int clockMinute;
    private int clockHour;
    private int clockType;
    private int clockID;
    private int switchStatus;
    private String invalidDate;

    public String getClockTips() {
        return clockTips;
    }

    public void setClockTips(String clockTips) {
        this.clockTips = clockTips;
    }

    private String clockTips;


    /**
     * Kept as a single int, and nothing here splits it into separate days.
     */
    private int week_repeat;
    private int ringSetting;

    public int getClockHour() {
        return clockHour;
    }

    public void setClockHour(int clockHour) {
        this.clockHour = clockHour;
    }

    public int getClockMinute() {
        return clockMinute;
    }

    public void setClockMinute(int clockMinute) {
        this.clockMinute = clockMinute;
    }

    public int getClockType() {
        return clockType;
    }

    public void setClockType(int clockType) {
        this.clockType = clockType;
    }

    public int getClockID() {
        return clockID;
    }

    public void setClockID(int clockID) {
        this.clockID = clockID;
    }

    public String getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public int getWeek_repeat() {
        return week_repeat;
    }

    public void setWeek_repeat(int week_repeat) {
        this.week_repeat = week_repeat;
    }

    public int getRingSetting() {
        return ringSetting;
    }

    public void setRingSetting(int ringSetting) {
        this.ringSetting = ringSetting;
    }

}
