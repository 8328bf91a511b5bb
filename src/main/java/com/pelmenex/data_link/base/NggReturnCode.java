package com.pelmenex.data_link.base;

/** Envelope of the health cloud's answers: ReturnCode 0 is success. */
public class NggReturnCode {

    private int ReturnCode;

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int returnCode) {
        ReturnCode = returnCode;
    }
}
