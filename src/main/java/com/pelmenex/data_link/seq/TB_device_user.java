/*
 * LitePal table linking a user uid to a device, with profile data (name, weight, height, gender,
 * birthday, goals, phone) and a bind type. getBirthdayAge turns the stored birthday string into an
 * age in years, with a fallback value, and isMan reads the gender code. Two rows are equal when
 * uid and device_id match, whatever the other fields hold.
 */
package com.pelmenex.data_link.seq;

import java.util.Calendar;
import java.util.Objects;

import org.litepal.crud.DataSupport;

public class TB_device_user extends DataSupport {
    private long uid;
    private String device_id;
    private String device_name;
    private String name;
    private float weight;
    private int height;
    private int gender;//1:男 0：女
    private String birthday;
    private int goal_step;
    private int goal_cal;
    private String phone;
    private int bind_type; // 1 安全设备 2 运动手环 3 手机他设备


    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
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

    public int getGoal_step() {
        return goal_step;
    }

    public void setGoal_step(int goal_step) {
        this.goal_step = goal_step;
    }

    public int getGoal_cal() {
        return goal_cal;
    }

    public void setGoal_cal(int goal_cal) {
        this.goal_cal = goal_cal;
    }

    public int getBind_type() {
        return bind_type;
    }

    public void setBind_type(int bind_type) {
        this.bind_type = bind_type;
    }

    /**
     * Delegates to the string overload with the stored birthday, so a null or malformed birthday
     * yields the fallback of 45.
     */
    public int getBirthdayAge() {
        return getBirthdayAge(getBirthday());
    }

    public boolean isMan() {
        return gender == 1;//1:male
    }

    /**
     * Expects a year-month-day string split on '-', and subtracts one from the year difference
     * while this year's birthday is still ahead. For example, a year difference of 30 with the
     * birth month after the current month gives 29, the same month with a later birth day also
     * gives 29, and otherwise the result is 30.
     */
    public int getBirthdayAge(String sAge) {
        int age = 45;
        try {
            String[] a = sAge.split("-");
            Calendar cal = Calendar.getInstance();
            int yearNow = cal.get(Calendar.YEAR);
            int monthNow = cal.get(Calendar.MONTH) + 1;
            int dayNow = cal.get(Calendar.DAY_OF_MONTH);
            //"2016-01-01"
            int age_00 = yearNow - Integer.parseInt(a[0]);
            if (monthNow < Integer.parseInt(a[1])) {
                age_00 = age_00 - 1;
            } else if (monthNow == Integer.parseInt(a[1])) {
                if (dayNow < Integer.parseInt(a[2])) {
                    age_00 = age_00 - 1;
                }
            }
            // Results outside 1 to 150 keep the default of 45, including 0 for a birthday less
            // than a year ago.
            if (age_00 > 0 && age_00 <= 150) age = age_00;
        } catch (Exception e) {
        }
        // Any parse error, missing part or null input lands in the empty catch and also returns
        // 45.
        return age;
    }

    public long getId() {
        return getBaseObjId();
    }

    /**
     * Equality uses only uid and device_id, and hashCode hashes the same two fields, so both agree
     * for sets and maps.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TB_device_user that = (TB_device_user) o;
        return uid == that.uid &&
                Objects.equals(device_id, that.device_id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, device_id);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
