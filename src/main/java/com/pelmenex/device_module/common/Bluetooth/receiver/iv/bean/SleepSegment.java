package com.pelmenex.device_module.common.Bluetooth.receiver.iv.bean;

/** A stretch of one sleep stage, in minutes from the night's start. */
public class SleepSegment {
    private int st;
    private int et;
    private int type;

    public int getSt() { return st; }
    public void setSt(int st) { this.st = st; }
    public int getEt() { return et; }
    public void setEt(int et) { this.et = et; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
