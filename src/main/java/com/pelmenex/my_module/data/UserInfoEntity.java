/*
 * A LitePal row of one account's profile: nickname, gender code, birthday as text, height and
 * weight. Each field is a column, and the accessors copy values in and out without checking range
 * or format.
 */
package com.pelmenex.my_module.data;

import org.litepal.crud.DataSupport;

/** The body profile of one account, kept on the phone. */
public class UserInfoEntity extends DataSupport {
    /**
     * The row id that LitePal assigns on save.
     */
    private long id;
    /**
     * The account the profile belongs to; nothing here prevents several rows from carrying the
     * same uid.
     */
    private long uid;
    private String nickname;
    private int gender;
    /**
     * The birthday is stored as a string, so no date check happens here.
     */
    private String birthday;
    private float height;
    private float weight;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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
