/*
 * Holds seven integer variability statistics, each with a setter that stores the value as given
 * and a getter that returns it. No field is derived from another, so any consistency between them
 * depends on whoever fills the object.
 */
package com.pelmenex.data_link.ecg.ecg_long;

public class EcgLongHrv {
    /**
     * All fields are int, so fractional values cannot be held here, and any field never set reads
     * as 0.
     */
    private int highFrequencyPower;
    private int rmssd;
    private int lowFrequencyPower;
    private int sdann;
    private int sdnn;
    private int pnn50;
    private int sdnnIndex;


    public void setHighFrequencyPower(int highFrequencyPower) {
        this.highFrequencyPower = highFrequencyPower;
    }

    public int getHighFrequencyPower() {
        return highFrequencyPower;
    }

    public void setRmssd(int rmssd) {
        this.rmssd = rmssd;
    }

    public int getRmssd() {
        return rmssd;
    }

    public void setLowFrequencyPower(int lowFrequencyPower) {
        this.lowFrequencyPower = lowFrequencyPower;
    }

    public int getLowFrequencyPower() {
        return lowFrequencyPower;
    }

    public void setSdann(int sdann) {
        this.sdann = sdann;
    }

    public int getSdann() {
        return sdann;
    }

    public void setSdnn(int sdnn) {
        this.sdnn = sdnn;
    }

    public int getSdnn() {
        return sdnn;
    }

    public void setPnn50(int pnn50) {
        this.pnn50 = pnn50;
    }

    public int getPnn50() {
        return pnn50;
    }

    public void setSdnnIndex(int sdnnIndex) {
        this.sdnnIndex = sdnnIndex;
    }

    public int getSdnnIndex() {
        return sdnnIndex;
    }
}
