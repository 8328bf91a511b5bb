/*
 * Plain mutable holder: each field starts at zero or false and keeps whatever its setter was
 * given. No value here is derived from another, so callers must set each one they need.
 */
package com.pelmenex.data_link.weight;

/**
 * One body composition result of a scale: weight (kg), height (m), BMI, body fat, muscle, water
 * and bone mass, visceral fat grade, basal calories and body age, for a man or a woman.
 */
public class ScaleBodyFat {

    private float weight;
    /**
     * Metres: 1.75 rather than 175.
     */
    private float height;
    /**
     * false, the default, stands for a woman.
     */
    private boolean man;
    private int body_age;
    private float bmi;
    private float bodyfat;
    private float muscule;
    private float water;
    private float bone_weight;
    /**
     * A grade, though held as a float.
     */
    private float visceral_fat;
    private float calorie;

    /**
     * The setters do no checks, so a negative or NaN value is stored as given.
     */
    public float getWeight() { return weight; }
    public void setWeight(float weight) { this.weight = weight; }
    public float getHeight() { return height; }
    public void setHeight(float height) { this.height = height; }
    public boolean isMan() { return man; }
    public void setMan(boolean man) { this.man = man; }
    public int getBody_age() { return body_age; }
    public void setBody_age(int body_age) { this.body_age = body_age; }
    public float getBmi() { return bmi; }
    public void setBmi(float bmi) { this.bmi = bmi; }
    public float getBodyfat() { return bodyfat; }
    public void setBodyfat(float bodyfat) { this.bodyfat = bodyfat; }
    public float getMuscule() { return muscule; }
    public void setMuscule(float muscule) { this.muscule = muscule; }
    public float getWater() { return water; }
    public void setWater(float water) { this.water = water; }
    public float getBone_weight() { return bone_weight; }
    public void setBone_weight(float bone_weight) { this.bone_weight = bone_weight; }
    public float getVisceral_fat() { return visceral_fat; }
    public void setVisceral_fat(float visceral_fat) { this.visceral_fat = visceral_fat; }
    public float getCalorie() { return calorie; }
    public void setCalorie(float calorie) { this.calorie = calorie; }
}
