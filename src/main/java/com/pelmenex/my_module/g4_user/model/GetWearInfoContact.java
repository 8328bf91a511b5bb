/*
 * Wraps the wearer under data in the ReturnCode envelope; data stays null until filled. DataDTO's
 * id, createTime and updateTime have getters only, so they keep whatever the object was filled
 * with. Name, phone, genger, birthday, height and weight can be edited before the object is sent
 * back.
 */
package com.pelmenex.my_module.g4_user.model;

import com.pelmenex.my_module.model.response.ReturnCode;

/** The 4G server's record of a watch's wearer. */
public class GetWearInfoContact extends ReturnCode {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    /** The wearer as the server keeps it; also sent back to change it. */
    public static class DataDTO {
        private int id;
        private String name;
        private String phone;
        private int genger;
        /**
         * Birthday is a String here, while height and weight are ints, so float picker results
         * must be turned into whole numbers before being stored.
         */
        private String birthday;
        private int height;
        private int weight;
        private long createTime;
        private long updateTime;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getGenger() {
            return genger;
        }

        public void setGenger(int genger) {
            this.genger = genger;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        @Override
        public String toString() {
            // Leaves out createTime and updateTime.
            return "Wearer{id=" + id + ", name=" + name + ", phone=" + phone + ", genger=" + genger + ", birthday="
                    + birthday + ", height=" + height + ", weight=" + weight + '}';
        }
    }
}
