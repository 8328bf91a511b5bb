/*
 * Holds one long-range record: its string id and state, three integer parameters, a float
 * duration, and the EcgLongReport that carries the detailed results. Nothing is computed here, and
 * every getter returns what its setter last stored.
 */
package com.pelmenex.data_link.ecg.ecg_long;

public class EcgLongNetData {
    private String longRangeId;
    private int adcGain;
    private int adcZero;
    private int sampleRate;
    private String state;
    /**
     * Stays null until setReport is called, so callers reading nested values through getReport
     * must handle that case.
     */
    private EcgLongReport report;
    private float duration;

    public void setLongRangeId(String longRangeId) {
        this.longRangeId = longRangeId;
    }

    public String getLongRangeId() {
        return longRangeId;
    }

    public void setAdcGain(int adcGain) {
        this.adcGain = adcGain;
    }

    public int getAdcGain() {
        return adcGain;
    }

    public void setAdcZero(int adcZero) {
        this.adcZero = adcZero;
    }

    public int getAdcZero() {
        return adcZero;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setReport(EcgLongReport report) {
        this.report = report;
    }

    public EcgLongReport getReport() {
        return report;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }
}
