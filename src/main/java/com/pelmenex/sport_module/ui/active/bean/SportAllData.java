package com.pelmenex.sport_module.ui.active.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A day's activity of one source: totals, the 24 hourly values of steps, calories and active
 * minutes, the workouts of the day and the sources that have data that day.
 */
public class SportAllData {
    private int steps;
    private float calorie;
    private int stand_hours;
    private int active_time;
    /** Active minutes from the band's per-minute records, else the workouts' active minutes. */
    private int activeNewTime;
    private String data_from;
    private float[] step_value_every_h = new float[24];
    private float[] caloreis = new float[24];
    private int[] active_value_every_h = new int[24];
    private List<SportDetailsData> detailsDatas = new ArrayList<>();
    private final List<String> dataFromList = new ArrayList<>();

    public int getSteps() { return steps; }
    public void setSteps(int steps) { this.steps = steps; }
    public float getCalorie() { return calorie; }
    public void setCalorie(float calorie) { this.calorie = calorie; }
    public int getStand_hours() { return stand_hours; }
    public void setStand_hours(int stand_hours) { this.stand_hours = stand_hours; }
    public int getActive_time() { return active_time; }
    public void setActive_time(int active_time) { this.active_time = active_time; }
    public int getActiveNewTime() { return activeNewTime; }
    public void setActiveNewTime(int activeNewTime) { this.activeNewTime = activeNewTime; }
    public String getData_from() { return data_from; }
    public void setData_from(String data_from) { this.data_from = data_from; }
    public float[] getStep_value_every_h() { return step_value_every_h; }
    public float[] getCaloreis() { return caloreis; }
    public int[] getActive_value_every_h() { return active_value_every_h; }
    public List<SportDetailsData> getDetailsDatas() { return detailsDatas; }
    public List<String> getDataFromList() { return dataFromList; }

    /** Adds the names not yet in the list. */
    public void addDataFromList(List<String> names) {
        for (String name : names) {
            if (name != null && !dataFromList.contains(name)) dataFromList.add(name);
        }
    }
}
