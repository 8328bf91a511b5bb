/*
 * A LitePal row for one sign-in record, holding the e-mail, two uids, an error count, the
 * registration time as text and a type code. The accessors store and return each field unchanged,
 * so any hashing, shifting or checking happens in the code that calls them.
 */
package com.pelmenex.my_module.data;

import org.litepal.crud.DataSupport;

/** An account that signed in on this phone: e-mail, password (a salted PBKDF2 hash, IvUtils.MD5Key; shifted while only local, as its sync sends it), local and real uid. */
public class UserLogin extends DataSupport {
    /**
     * The row id that LitePal assigns on save, separate from both uids.
     */
    private long id;
    private String email;
    private String haha;
    private long uid;
    private long local_uid;
    /**
     * A plain counter with no bound or reset here.
     */
    private int error_times;
    /**
     * Kept as text, so its format is whatever the caller writes.
     */
    private String register_time;
    private int type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHaha() {
        return haha;
    }

    public void setHaha(String haha) {
        this.haha = haha;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getLocal_uid() {
        return local_uid;
    }

    public void setLocal_uid(long local_uid) {
        this.local_uid = local_uid;
    }

    public int getError_times() {
        return error_times;
    }

    public void setError_times(int error_times) {
        this.error_times = error_times;
    }

    public String getRegister_time() {
        return register_time;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
