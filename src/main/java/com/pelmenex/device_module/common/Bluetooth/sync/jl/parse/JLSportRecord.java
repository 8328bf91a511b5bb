/*
 * Holds one workout from a JieLi watch as plain fields with getters and setters, plus its list of
 * samples (Info) and of per-kilometre paces (Pace); the class parses and checks nothing, so every
 * value is just what was stored into it.
 */
package com.pelmenex.device_module.common.Bluetooth.sync.jl.parse;

import java.util.List;

/** A workout read from a JieLi watch: its kind, span (ms), samples, paces and summary. */
public class JLSportRecord {
    private int type;
    private byte version;
    private byte internal;
    private byte[] reserve;
    /**
     * Start and stop are in milliseconds, like Info.time, so stopTime minus startTime gives the
     * span in ms; duration is kept on its own and is not derived from them here.
     */
    private long startTime;
    private long stopTime;
    private List<Info> dataList;
    private List<Pace> paces;
    /**
     * duration, distance, kcal, step and recoveryTime are whole numbers stored as given; this
     * class does not fix their units.
     */
    private int duration;
    private int distance;
    private int kcal;
    private int step;
    private int recoveryTime;
    private byte heartRateMode;
    private int[] sportsStatus;

    /** One sample: time (ms), heart rate, step frequency, speed and pace (s/km). */
    public static class Info {
        public long time;
        public int heart;
        public int stepFreq;
        public float speed;
        /**
         * Seconds per kilometre: 330 means 5 min 30 s per km.
         */
        public int pace;

        @Override
        public String toString() {
            // Lists every field of the sample, for logs.
            return "Info{time=" + time + ", heart=" + heart + ", stepFreq=" + stepFreq + ", speed=" + speed + ", pace=" + pace + "}";
        }
    }

    /** The pace of the n-th kilometre. */
    public static class Pace {
        public int value;
        public int n;
    }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public byte getVersion() { return version; }
    public void setVersion(byte version) { this.version = version; }
    public byte getInternal() { return internal; }
    public void setInternal(byte internal) { this.internal = internal; }
    public byte[] getReserve() { return reserve; }
    public void setReserve(byte[] reserve) { this.reserve = reserve; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getStopTime() { return stopTime; }
    public void setStopTime(long stopTime) { this.stopTime = stopTime; }
    /**
     * Getters hand out these lists and arrays themselves, not copies, so changing what a getter
     * returned changes the record.
     */
    public List<Info> getDataList() { return dataList; }
    public void setDataList(List<Info> dataList) { this.dataList = dataList; }
    public List<Pace> getPaces() { return paces; }
    public void setPaces(List<Pace> paces) { this.paces = paces; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public int getKcal() { return kcal; }
    public void setKcal(int kcal) { this.kcal = kcal; }
    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public int getRecoveryTime() { return recoveryTime; }
    public void setRecoveryTime(int recoveryTime) { this.recoveryTime = recoveryTime; }
    public byte getHeartRateMode() { return heartRateMode; }
    public void setHeartRateMode(byte heartRateMode) { this.heartRateMode = heartRateMode; }
    public int[] getSportsStatus() { return sportsStatus; }
    public void setSportsStatus(int[] sportsStatus) { this.sportsStatus = sportsStatus; }
}
