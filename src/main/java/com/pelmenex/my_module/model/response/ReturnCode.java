package com.pelmenex.my_module.model.response;

/** Envelope of the account server's replies: retCode 0 is success. */
public class ReturnCode {
    private int retCode;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
}
