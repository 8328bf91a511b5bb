package com.pelmenex.data_link.network;

/**
 * The ride-hailing partner's answer to a driver binding: code 0 is success.
 */
public class ReturnDiDiCode {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
