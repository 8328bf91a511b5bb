package com.pelmenex.my_module.healthy.network.response;

import com.pelmenex.my_module.model.response.ReturnCode;

/** Reply to a uid sync: the account's real uid. */
public class SyncUidCode extends ReturnCode {
    private long uid;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
