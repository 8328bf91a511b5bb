package com.pelmenex.data_link.network;

/** Envelope of the medicine and report partner's answers: code 0 is success, msg says why not. */
public class YunyilianBaseCode {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
