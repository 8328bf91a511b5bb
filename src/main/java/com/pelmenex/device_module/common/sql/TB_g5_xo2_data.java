/*
 * Maps one LitePal row of blood-oxygen summary values for a wearer on a given record time and
 * device; each private field becomes a column and is reached only through its plain getter and
 * setter.
 */
package com.pelmenex.device_module.common.sql;

import org.litepal.crud.DataSupport;

/**
 * g5血氧
 */

public class TB_g5_xo2_data extends DataSupport {
    private int wearerId;//用户ID
    private long uid;//本地存储用户Id 对应关系在 userconfig表中 （wearerId：uid）成对存储
    private long unixTime ;//unixTime秒
    /**
     * Kept as a free string beside unixTime; nothing here keeps the two consistent, so callers
     * must set both.
     */
    private String record_time;//记录日期
    /**
     * min_oxy, max_oxy and avg_oxy are independent ints with no ordering check, so min ≤ avg ≤ max
     * holds only if the writer ensures it.
     */
    private int min_oxy;//最低低氧
    private int max_oxy;//最高低氧
    private String deviceId ;//设备号  可以通过连接设备的设备号获取
    private int avg_oxy;//平均血氧
    
    
    public int getWearerId() {
        return wearerId;
    }
    
    public void setWearerId(int wearerId) {
        this.wearerId = wearerId;
    }
    
    public long getUid() {
        return uid;
    }
    
    public void setUid(long uid) {
        this.uid = uid;
    }
    
    public long getUnixTime() {
        return unixTime;
    }
    
    public void setUnixTime(long unixTime) {
        this.unixTime = unixTime;
    }
    
    public String getRecord_time() {
        return record_time;
    }
    
    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }
    
    public int getMin_oxy() {
        return min_oxy;
    }
    
    public void setMin_oxy(int min_oxy) {
        this.min_oxy = min_oxy;
    }
    
    public int getMax_oxy() {
        return max_oxy;
    }
    
    public void setMax_oxy(int max_oxy) {
        this.max_oxy = max_oxy;
    }
    
    public String getDeviceId() {
        return deviceId;
    }
    
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    
    public int getAvg_oxy() {
        return avg_oxy;
    }
    
    public void setAvg_oxy(int avg_oxy) {
        this.avg_oxy = avg_oxy;
    }
}
