/*
 * Holds one minute of band data, with a getter and setter for each field, and orders beans by seq
 * alone. Its fields are those of a ProtoBuf_80_data row without id, uid, data_from, the date
 * fields, time or avg_blood_oxygen.
 */
package com.pelmenex.device_module.common.sleep;

/** One minute of a band's health record as the sleep file needs it; ordered by seq. */
public class SleepCmdBean implements Comparable<SleepCmdBean> {
    /**
     * The only value compareTo reads. Beans with the same seq compare as 0 even when every other
     * field differs.
     */
    private int seq;
    /**
     * Kept exactly as set. This class never parses or checks it.
     */
    private String sleepData;
    private boolean charge;
    private boolean shutdown;
    private float SDNN;
    private float RMSSD;
    private float PNN50;
    private float MEAN;
    private int fatigue;
    private int type;
    private int state;
    private int calorie;
    private int step;
    private float distance;
    private int min_bpm;
    private int max_bpm;
    private int avg_bpm;
    /**
     * hour and minute are stored as given. SleepFileJsonBean.parseTime turns a pair such as 7 and
     * 5 into "07:05".
     */
    private int hour;
    private int minute;

    @Override
    public int compareTo(SleepCmdBean o) {
        // Integer.compare gives -1, 0 or 1 without the overflow that seq - o.seq could hit at
        // extreme values. Sorting beans with seq 3, 1 and 2 yields 1, 2, 3.
        return Integer.compare(seq, o.seq);
    }

    public int getSeq() { return seq; }
    public void setSeq(int seq) { this.seq = seq; }
    public String getSleepData() { return sleepData; }
    public void setSleepData(String sleepData) { this.sleepData = sleepData; }
    public boolean isCharge() { return charge; }
    public void setCharge(boolean charge) { this.charge = charge; }
    public boolean isShutdown() { return shutdown; }
    public void setShutdown(boolean shutdown) { this.shutdown = shutdown; }
    public float getSDNN() { return SDNN; }
    public void setSDNN(float SDNN) { this.SDNN = SDNN; }
    public float getRMSSD() { return RMSSD; }
    public void setRMSSD(float RMSSD) { this.RMSSD = RMSSD; }
    public float getPNN50() { return PNN50; }
    public void setPNN50(float PNN50) { this.PNN50 = PNN50; }
    public float getMEAN() { return MEAN; }
    public void setMEAN(float MEAN) { this.MEAN = MEAN; }
    public int getFatigue() { return fatigue; }
    public void setFatigue(int fatigue) { this.fatigue = fatigue; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public int getCalorie() { return calorie; }
    public void setCalorie(int calorie) { this.calorie = calorie; }
    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
    public int getMin_bpm() { return min_bpm; }
    public void setMin_bpm(int min_bpm) { this.min_bpm = min_bpm; }
    public int getMax_bpm() { return max_bpm; }
    public void setMax_bpm(int max_bpm) { this.max_bpm = max_bpm; }
    public int getAvg_bpm() { return avg_bpm; }
    public void setAvg_bpm(int avg_bpm) { this.avg_bpm = avg_bpm; }
    public int getHour() { return hour; }
    public void setHour(int hour) { this.hour = hour; }
    public int getMinute() { return minute; }
    public void setMinute(int minute) { this.minute = minute; }
}
