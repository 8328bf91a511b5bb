/*
 * Forms the body that both UserService.changePwdV2 and changePwdChinaV2 post to user/change_pwd.
 * Each is answered by a plain ReturnCode whose retCode gives the outcome. Field names become the
 * JSON keys, and a null password field is omitted from the JSON.
 */
package com.pelmenex.my_module.model.request;

/** Password change of one account; also used to check a password. */
public class ChangePasswordRequest {
    private long uid;
    private String old_password;
    private String new_password;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getOld_password() {
        return old_password;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public String getNew_password() {
        return new_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }
}
