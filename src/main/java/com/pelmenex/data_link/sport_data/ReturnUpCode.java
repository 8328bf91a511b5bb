/*
 * Base reply holding one int return code, which the no-argument constructor leaves at zero;
 * subclasses add their data lists.
 */
package com.pelmenex.data_link.sport_data;

public class ReturnUpCode {
    protected int ReturnCode;

    public ReturnUpCode() {
    }

    public ReturnUpCode(int returnCode) {
        ReturnCode = returnCode;
    }

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int returnCode) {
        ReturnCode = returnCode;
    }
}
