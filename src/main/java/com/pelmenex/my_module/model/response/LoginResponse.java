package com.pelmenex.my_module.model.response;

/** Reply to login and register: the account's uid. */
public class LoginResponse extends ReturnCode {
    private long uid;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
