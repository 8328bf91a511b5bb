/*
 * Holds a user's body profile (height, weight, gender, age) along with walk and run calibration
 * values, wrist length and a hypertension-history value. These are set through the constructor or
 * the setters. The height, weight and age getters replace non-positive values with defaults and
 * store those defaults back into the fields.
 */
package com.pelmenex.ble_module.proto.base;

public class PbUserBaseInfo {
    private int height;
    private int weight;
    private boolean gender;
    private int age;

    private int historyHypertension;

    /**
     * Walk and run calibration both start at 100 unless a setter changes them, and their getters
     * apply no fallback.
     */
    private int calibWalk=100;
    private int calibRun=100;

    private int wristLength;

    public PbUserBaseInfo(int height, int weight, boolean gender, int age) {
        this.height = height;
        this.weight = weight;
        this.gender = gender;
        this.age = age;
    }

    /**
     * Overwrites the same four fields as the constructor and leaves calibration, wrist length and
     * hypertension history unchanged.
     */
    public void setSomeInfo(int height, int weight, boolean gender, int age) {
        this.height = height;
        this.weight = weight;
        this.gender = gender;
        this.age = age;
    }

    public int getHeight() {
        // A zero or negative height becomes 175 and is written back, so after setHeight(-3) every
        // later getHeight() returns 175.
        if(height<=0)height=175;
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        // Non-positive weight falls back to 70 and persists in the field.
        if(weight<=0)weight=70;
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public boolean isGender() {
        return gender;
    }

    public void setGender(boolean gender) {
        this.gender = gender;
    }

    public int getAge() {
        // Non-positive age falls back to 25 and persists in the field.
        if(age<=0)age = 25;
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getCalibWalk() {
        return calibWalk;
    }

    public void setCalibWalk(int calibWalk) {
        this.calibWalk = calibWalk;
    }

    public int getCalibRun() {
        return calibRun;
    }

    public void setCalibRun(int calibRun) {
        this.calibRun = calibRun;
    }

    public int getWristLength() {
        return wristLength;
    }

    public void setWristLength(int wristLength) {
        this.wristLength = wristLength;
    }

    public int getHistoryHypertension() {
        return historyHypertension;
    }

    public void setHistoryHypertension(int historyHypertension) {
        this.historyHypertension = historyHypertension;
    }
}
