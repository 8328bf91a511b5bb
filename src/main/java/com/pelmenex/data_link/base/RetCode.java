package com.pelmenex.data_link.base;

/** Envelope of the 4G cloud's answers: retCode 0 is success. */
public class RetCode {

    private int retCode;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
}
