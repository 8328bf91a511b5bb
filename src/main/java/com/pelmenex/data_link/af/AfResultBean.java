package com.pelmenex.data_link.af;

/** An AF check's outcome: the native type, the code derived from it, and the confidence. */
public class AfResultBean {
    private int af;
    private int afResult;
    private int confidence;

    public int getAf() {
        return af;
    }

    public void setAf(int af) {
        this.af = af;
    }

    public int getAfResult() {
        return afResult;
    }

    public void setAfResult(int afResult) {
        this.afResult = afResult;
    }

    public int getConfidence() {
        return confidence;
    }

    public void setConfidence(int confidence) {
        this.confidence = confidence;
    }
}
