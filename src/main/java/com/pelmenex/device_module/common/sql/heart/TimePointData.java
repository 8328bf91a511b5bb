/*
 * Maps one LitePal row that tags a wearer's moment in time with a type, a name and a device;
 * callers fill it through setters, and toString dumps every field for logging.
 */
package com.pelmenex.device_module.common.sql.heart;

import org.litepal.crud.DataSupport;

public class TimePointData extends DataSupport{

    /**
     * A String here, unlike the int wearerId in the blood-oxygen table, so joins between the two
     * need a conversion.
     */
    private String wearerId;//用户ID
    private String type;//时间类型
    private long uid;//本地存储用户Id 对应关系在 userconfig表中 （wearerId：uid）成对存储

    /**
     * LitePal derives the column name from the field name, so this spelling must stay matched with
     * its getter, setter and any stored data.
     */
    private String devcieId;//设备
    private String name;
    /**
     * Stored beside date with nothing here keeping the two in step; callers set both.
     */
    private long unix_time;//当前时间
    private String date;//记录日期 格式 2017-02-24

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUnix_time() {
        return unix_time;
    }

    public void setUnix_time(long unix_time) {
        this.unix_time = unix_time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWearerId() {
        return wearerId;
    }

    public void setWearerId(String wearerId) {
        this.wearerId = wearerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDevcieId() {
        return devcieId;
    }

    public void setDevcieId(String devcieId) {
        this.devcieId = devcieId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Quotes the String fields and prints unquoted null for unset ones, so an empty string and a
     * missing value read differently in logs.
     */
    @Override
    public String toString() {
        return "TimePointData{" +
                "wearerId='" + wearerId + '\'' +
                ", type='" + type + '\'' +
                ", uid=" + uid +
                ", devcieId='" + devcieId + '\'' +
                ", name='" + name + '\'' +
                ", unix_time=" + unix_time +
                ", date='" + date + '\'' +
                '}';
    }
}
