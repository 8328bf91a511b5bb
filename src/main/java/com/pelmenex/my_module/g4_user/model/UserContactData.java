package com.pelmenex.my_module.g4_user.model;

import org.litepal.crud.DataSupport;

/**
 * A contact of the 4G watch's wearer kept on the phone. The cloud's id is stored as itemId, since
 * LitePal keeps the column id for its own row key.
 */
public class UserContactData extends DataSupport {
    private int itemId;
    private int userBindId;
    private String name;
    private String phone;
    /** 1 marks the emergency contact. */
    private int status;
    private String createTime;
    private long updateTime;

    public int getId() {
        return itemId;
    }

    public void setId(int id) {
        this.itemId = id;
    }

    public int getUserBindId() {
        return userBindId;
    }

    public void setUserBindId(int userBindId) {
        this.userBindId = userBindId;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "UserContactData{id=" + itemId + ", name=" + name + ", phone=" + phone + ", status=" + status + '}';
    }
}
