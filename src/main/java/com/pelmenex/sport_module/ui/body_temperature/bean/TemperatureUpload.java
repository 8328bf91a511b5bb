package com.pelmenex.sport_module.ui.body_temperature.bean;

/**
 * One day of body temperatures as the sport server keeps them: temperatureVal holds the day's
 * records, ";" between records and "," between start minute, environment, body, outer and armpit values.
 */
public class TemperatureUpload {
    private long uid;
    private String recordDate;
    private String temperatureVal;
    private String dataFrom;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getRecordDate() { return recordDate; }
    public void setRecordDate(String recordDate) { this.recordDate = recordDate; }
    public String getTemperatureVal() { return temperatureVal; }
    public void setTemperatureVal(String temperatureVal) { this.temperatureVal = temperatureVal; }
    public String getDataFrom() { return dataFrom; }
    public void setDataFrom(String dataFrom) { this.dataFrom = dataFrom; }
}
