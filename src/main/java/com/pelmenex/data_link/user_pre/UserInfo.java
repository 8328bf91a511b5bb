package com.pelmenex.data_link.user_pre;

/** The user's body data as a scale or body-fat reading needs it. */
public class UserInfo {

    private boolean male;
    private int age;
    private float height;
    private float weight;

    public UserInfo(boolean male, int age, float height, float weight) {
        this.male = male;
        this.age = age;
        this.height = height;
        this.weight = weight;
    }

    public boolean isMale() { return male; }
    public int getAge() { return age; }
    public float getHeight() { return height; }
    public float getWeight() { return weight; }
}
