/*
 * A LitePal row marking that one data type of an account has been fetched for a given year and
 * month. Checks query these columns before downloading again.
 */
package com.pelmenex.data_link.seq;

import org.litepal.crud.DataSupport;

/** A month of one data type already downloaded (net_type "down") for an account. */
public class TB_network_status extends DataSupport {

    private long uid;
    private String type;
    /**
     * Free text, so its values are not limited to "down" here.
     */
    private String net_type;
    private int year;
    private int month;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNet_type() {
        return net_type;
    }

    public void setNet_type(String net_type) {
        this.net_type = net_type;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    /**
     * The LitePal row id, needed to update or delete this exact row.
     */
    public long getId() {
        return getBaseObjId();
    }
}
