package com.pelmenex.data_link.network;

/** An answer for one day: the return code and the day it is about. */
public class ReturnDateCode extends ReturnCode {

    private final String date;

    public ReturnDateCode(int returnCode, String date) {
        super(returnCode);
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
