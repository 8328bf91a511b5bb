/*
 * Holds the contact list under data in the ReturnCode envelope. DataDTO has getters only, so its
 * values come solely from how the object was filled. AddContactInfo and UpdateContactInfo reuse
 * DataDTO by extending it, so a field change here reaches their replies too.
 */
package com.pelmenex.my_module.g4_user.model;

import com.pelmenex.my_module.model.response.ReturnCode;

import java.util.List;

/** The 4G server's list of a wearer's contacts. */
public class UserContactInfo extends ReturnCode {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    /** A contact as the 4G server keeps it. */
    public static class DataDTO {
        private int id;
        private int userBindId;
        private String name;
        private String phone;
        private int status;
        /**
         * createTime is a long here but a String in UserContactData, so copying one into the other
         * needs a conversion.
         */
        private long createTime;
        private long updateTime;

        public int getId() {
            return id;
        }

        public int getUserBindId() {
            return userBindId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public int getStatus() {
            return status;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        @Override
        public String toString() {
            return "Contact{id=" + id + ", name=" + name + ", phone=" + phone + ", status=" + status + '}';
        }
    }
}
