/*
 * Forms the body of UserService.loginV2 (POST user/login), whose LoginResponse carries the uid.
 * Gson keys each field by its name and always sends type, 0 if never set, but drops a null account
 * or password.
 */
package com.pelmenex.my_module.model.request;

/** Login by account (type 2: e-mail) and password. */
public class LoginRequest {
    private String account;
    private String password;
    private int type;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
