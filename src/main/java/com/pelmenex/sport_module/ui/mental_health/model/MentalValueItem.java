/*
 * Holds one mutable entry made of a date, a point value kept as text, an integer flag and a
 * selection state; the constructor stores all four as given, and each field can later be replaced
 * through its own setter with no checks on the value.
 */
package com.pelmenex.sport_module.ui.mental_health.model;

public class MentalValueItem {
    private String date;
    private String point_value;
    private int flag;
    private boolean is_select;

    public MentalValueItem(String date, String point_value,int flag,boolean is_select) {
        this.date = date;
        this.point_value = point_value;
        this.flag = flag;
        this.is_select = is_select;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPoint_value() {
        return point_value;
    }

    public void setPoint_value(String point_value) {
        this.point_value = point_value;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }
}
