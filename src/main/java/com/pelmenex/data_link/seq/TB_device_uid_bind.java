/*
 * A LitePal table row that pairs an account uid with a device_id and holds a type flag.
 */
package com.pelmenex.data_link.seq;

import org.litepal.crud.DataSupport;

/** Which account (uid) a device is bound to; type 1 bound. */
public class TB_device_uid_bind extends DataSupport {

    private long uid;
    private String device_id;
    private int type;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns LitePal's row id of this record, separate from uid and device_id.
     */
    public long getId() {
        return getBaseObjId();
    }
}
