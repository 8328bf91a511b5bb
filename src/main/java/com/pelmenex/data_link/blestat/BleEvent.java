/*
 * Bluetooth connection statistics record, filled through its setters and posted as the request
 * body of StatApi.uploadBleEvent; device is the only field with a getter, so nothing else can be
 * read back from an event.
 */
package com.pelmenex.data_link.blestat;

/** A Bluetooth connection event with the phone and device details, sent to the statistics server. */
public class BleEvent {

    private long uid;
    private int eventType;
    private String device;
    private String dv_model;
    private String app_version;
    private String sdk_version;
    private String brand;
    private String model;
    /**
     * A true/false flag, not a battery level.
     */
    private boolean battery;
    private String record_time;

    public void setUid(long uid) { this.uid = uid; }
    public void setEventType(int eventType) { this.eventType = eventType; }
    public String getDevice() { return device; }
    public void setDevice(String device) { this.device = device; }
    public void setDv_model(String dv_model) { this.dv_model = dv_model; }
    public void setApp_version(String app_version) { this.app_version = app_version; }
    public void setSdk_version(String sdk_version) { this.sdk_version = sdk_version; }
    public void setBrand(String brand) { this.brand = brand; }
    public void setModel(String model) { this.model = model; }
    public void setBattery(boolean battery) { this.battery = battery; }
    public void setRecord_time(String record_time) { this.record_time = record_time; }
}
