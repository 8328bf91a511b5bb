/*
 * A LitePal table row for one known device, read and written through getters and setters that
 * LitePal maps to columns, while getId reads the row id that LitePal keeps for the saved record.
 */
package com.pelmenex.data_link.seq;

import org.litepal.crud.DataSupport;

/** A device the app knows: its id or MAC, name (data_from), info JSON, cloud user id and online state (type). */
public class TB_device_bind extends DataSupport {

    private String device_id;
    private String data_from;
    private String device_info;
    private String yun_user;
    /**
     * An int field, so it reads 0 until setType is called.
     */
    private int type;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getData_from() {
        return data_from;
    }

    public void setData_from(String data_from) {
        this.data_from = data_from;
    }

    public String getDevice_info() {
        return device_info;
    }

    public void setDevice_info(String device_info) {
        this.device_info = device_info;
    }

    public String getYun_user() {
        return yun_user;
    }

    public void setYun_user(String yun_user) {
        this.yun_user = yun_user;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads LitePal's own row id rather than a field; device_id is the device's identifier, not
     * this key.
     */
    public long getId() {
        return getBaseObjId();
    }
}
