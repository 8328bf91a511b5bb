/*
 * LitePal table of mattress samples per device. Each row holds a number and a seq, a time as a
 * long and as a string, and int readings for bedMain, heart rate, status, breath rate, sdnn,
 * pnn50, stress, motion, fiberValue and calValue. Each field has a plain getter and setter, and
 * getId gives the LitePal row id.
 */
package com.pelmenex.data_link.seq;

import org.litepal.crud.DataSupport;

public class TB_mattress_data extends DataSupport{
    private String device_id;
    /**
     * number and seq are separate int fields, both 0 until set; nothing in this class ties one to
     * the other.
     */
    private int number;
    private long times;
    private String time_str;
    /**
     * All readings are ints with no range check, so the setters store whatever value they receive.
     */
    private int bedMain;
    private int heart;
    private int status;
    private int breathRate;
    private int sdnn;
    private int pnn50;
    private int stress;
    /**
     * motion alone starts at -1 rather than 0, so a row whose motion was never set can be told
     * apart from a reading of 0.
     */
    private int motion = -1;
    private int fiberValue;
    private int calValue;
    private int seq;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }

    public String getTime_str() {
        return time_str;
    }

    public void setTime_str(String time_str) {
        this.time_str = time_str;
    }

    public int getBedMain() {
        return bedMain;
    }

    public void setBedMain(int bedMain) {
        this.bedMain = bedMain;
    }

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public int getBreathRate() {
        return breathRate;
    }

    public void setBreathRate(int breathRate) {
        this.breathRate = breathRate;
    }

    public int getSdnn() {
        return sdnn;
    }

    public void setSdnn(int sdnn) {
        this.sdnn = sdnn;
    }

    public int getPnn50() {
        return pnn50;
    }

    public void setPnn50(int pnn50) {
        this.pnn50 = pnn50;
    }

    public int getStress() {
        return stress;
    }

    public void setStress(int stress) {
        this.stress = stress;
    }

    public int getMotion() {
        return motion;
    }

    public void setMotion(int motion) {
        this.motion = motion;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFiberValue() {
        return fiberValue;
    }

    public void setFiberValue(int fiberValue) {
        this.fiberValue = fiberValue;
    }

    public int getCalValue() {
        return calValue;
    }

    public void setCalValue(int calValue) {
        this.calValue = calValue;
    }

    /**
     * Returns LitePal's row id for this object, which is assigned when the row is saved.
     */
    public long getId() {
        return getBaseObjId();
    }
}
