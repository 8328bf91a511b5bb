/*
 * A LitePal entity: extending DataSupport makes each instance a row in a table of its own.
 * ModuleRouteSportService.getAllDataBlood reads these rows by uid and a half-open bpTime range,
 * oldest first.
 */
package com.pelmenex.data_link.sport_data;

import org.litepal.crud.DataSupport;

/** One blood pressure reading of a user from a device; bpTime in Unix seconds. */
public class Bp_data_sport extends DataSupport {

    private long uid;
    private String dataFrom;
    /**
     * getAllDataBlood compares this value with fromTime and endTime, so it must use the same
     * seconds unit as those bounds.
     */
    private long bpTime;
    private int sbp;
    private int dbp;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getDataFrom() {
        return dataFrom;
    }

    public void setDataFrom(String dataFrom) {
        this.dataFrom = dataFrom;
    }

    public long getBpTime() {
        return bpTime;
    }

    public void setBpTime(long bpTime) {
        this.bpTime = bpTime;
    }

    public int getSbp() {
        return sbp;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    public int getDbp() {
        return dbp;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }
}
