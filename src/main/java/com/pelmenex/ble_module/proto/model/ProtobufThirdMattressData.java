/*
 * Holds one mattress reading as independent fields, each with a plain getter and setter and no
 * logic between them, so setting one field never changes another.
 */
package com.pelmenex.ble_module.proto.model;

public class ProtobufThirdMattressData {
    private int type;
    private int seq;
    private int number;
    /**
     * times is the only long field here, so it can hold values past the int range that limits the
     * other fields.
     */
    private long times;
    private int bedMain;
    private int heart;
    private int breathRate;
    private int sdnn;
    private int pnn50;
    private int stress;
    /**
     * motion starts at -1 while every other field starts at 0 by Java default, so getMotion
     * returns -1 until setMotion is called and a caller can tell an unset motion from a real 0.
     */
    private int motion = -1;
    private int status;

    /**
     * fiberValue and calValue default to 0 like the rest, so a 0 read from them looks the same as
     * a value that was never set.
     */
    private int fiberValue;
    private int calValue;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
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
}
