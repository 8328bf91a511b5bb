package com.pelmenex.sport_module.ui.blood.bean;

/** One row of the repeat-days dialog: the day's label and whether it is ticked. */
public class WeekRepeat {
    private final String day;
    private Boolean check;

    public WeekRepeat(String day, Boolean check) {
        this.day = day;
        this.check = check;
    }

    public String getDay() {
        return day;
    }

    public Boolean isCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }
}
