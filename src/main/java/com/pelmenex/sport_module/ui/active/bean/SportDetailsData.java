/*
 * Carries one row of the day's activity list, filled field by field by the active model from a
 * workout row and its parsed detail. Until a setter runs, the time and type texts are empty, the
 * resource and image ids are -1, and the calorie text is "0".
 */
package com.pelmenex.sport_module.ui.active.bean;

/** One workout or walk of a day as the activity list shows it. */
public class SportDetailsData {
    private int type;
    private int step;
    private float distance;
    private int activity;
    /**
     * Set by the active model as "HH:mm-HH:mm" from the start and end minutes of the day.
     */
    private String time = "";
    private String strType = "";
    /**
     * The first element of SportUtil's name-and-image pair for the sport type.
     */
    private int str_res = -1;
    /**
     * The second element of that same pair.
     */
    private int imgType = -1;
    /**
     * The calories formatted with one decimal and a '.' separator.
     */
    private String strCalories = "0";

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
    public int getActivity() { return activity; }
    public void setActivity(int activity) { this.activity = activity; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getStrType() { return strType; }
    public void setStrType(String strType) { this.strType = strType; }
    public int getStr_res() { return str_res; }
    public void setStr_res(int str_res) { this.str_res = str_res; }
    public int getImgType() { return imgType; }
    public void setImgType(int imgType) { this.imgType = imgType; }
    public String getStrCalories() { return strCalories; }
    public void setStrCalories(String strCalories) { this.strCalories = strCalories; }
}
