/*
 * Works in both directions: userInfoV2 returns it, and updateUserInfoV2 and postHealthyProfileByRx
 * both post it to user/info. Its inherited retCode is serialized along with the profile.
 * PersonCenterActivityV2 fills height in centimetres and weight in kilograms, converting imperial
 * picks before storing them.
 */
package com.pelmenex.my_module.model.response;

/** Body profile sent to and read from the account server. */
public class UserInfo extends ReturnCode {
    /**
     * A primitive, so a reply without uid leaves it at 0.
     */
    private long uid;
    private String birthday;
    private int gender;
    private float height;
    private float weight;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
