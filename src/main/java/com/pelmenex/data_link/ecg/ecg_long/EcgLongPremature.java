/*
 * Holds twelve integer counters, each with a plain setter and getter: single, paired, triad,
 * bigeminy and total values for PAC and for PVC, plus totals for SVT and VT.
 */
package com.pelmenex.data_link.ecg.ecg_long;

public class EcgLongPremature {
    /**
     * Every counter is an int that reads as 0 until set, so an absent value and a real zero look
     * the same.
     */
    private int singlePAC;
    private int bigeminyPAC;
    private int pairedPVC;
    private int bigeminyPVC;
    private int triadPAC;
    /**
     * The total fields are stored on their own; nothing here adds the single, paired, triad or
     * bigeminy counts together, so a total need not equal their sum.
     */
    private int totalPAC;
    private int totalSVT;
    private int pairedPAC;
    /**
     * As with totalPAC, nothing checks this value against the other PVC fields; for example,
     * single 3, paired 1 and totalPVC 10 can all be stored together.
     */
    private int totalPVC;
    private int triadPVC;
    private int singlePVC;
    private int totalVT;

    public void setSinglePAC(int singlePAC) {
        this.singlePAC = singlePAC;
    }

    public int getSinglePAC() {
        return singlePAC;
    }

    public void setBigeminyPAC(int bigeminyPAC) {
        this.bigeminyPAC = bigeminyPAC;
    }

    public int getBigeminyPAC() {
        return bigeminyPAC;
    }

    public void setPairedPVC(int pairedPVC) {
        this.pairedPVC = pairedPVC;
    }

    public int getPairedPVC() {
        return pairedPVC;
    }

    public void setBigeminyPVC(int bigeminyPVC) {
        this.bigeminyPVC = bigeminyPVC;
    }

    public int getBigeminyPVC() {
        return bigeminyPVC;
    }

    public void setTriadPAC(int triadPAC) {
        this.triadPAC = triadPAC;
    }

    public int getTriadPAC() {
        return triadPAC;
    }

    public void setTotalPAC(int totalPAC) {
        this.totalPAC = totalPAC;
    }

    public int getTotalPAC() {
        return totalPAC;
    }

    public void setTotalSVT(int totalSVT) {
        this.totalSVT = totalSVT;
    }

    public int getTotalSVT() {
        return totalSVT;
    }

    public void setPairedPAC(int pairedPAC) {
        this.pairedPAC = pairedPAC;
    }

    public int getPairedPAC() {
        return pairedPAC;
    }

    public void setTotalPVC(int totalPVC) {
        this.totalPVC = totalPVC;
    }

    public int getTotalPVC() {
        return totalPVC;
    }

    public void setTriadPVC(int triadPVC) {
        this.triadPVC = triadPVC;
    }

    public int getTriadPVC() {
        return triadPVC;
    }

    public void setSinglePVC(int singlePVC) {
        this.singlePVC = singlePVC;
    }

    public int getSinglePVC() {
        return singlePVC;
    }

    public void setTotalVT(int totalVT) {
        this.totalVT = totalVT;
    }

    public int getTotalVT() {
        return totalVT;
    }
}
