package com.pelmenex.data_link.blood;

/** Posted when a blood pressure measurement file was sent: 0 it reached the cloud, 1 it failed. */
public class BpMeasureUpload {

    private final int successOrNot;

    public BpMeasureUpload(int successOrNot) {
        this.successOrNot = successOrNot;
    }

    public int getSuccessOrNot() {
        return successOrNot;
    }
}
