/*
 * Carries the body of UserService.syncRealUid (POST user/sync_uid), which is answered by
 * SyncUidCode. The Gson converter is created with no naming policy, so each field name, such as
 * register_date, is used as the JSON key.
 */
package com.pelmenex.my_module.healthy.network.request;

/** Asks the server for the real uid of an account kept locally. */
public class SyncUidRequest {
    private String email;
    private String pwd;
    private String register_date;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getRegister_date() {
        return register_date;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }
}
