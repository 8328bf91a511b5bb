package com.pelmenex.data_link.blood;

/** One blood pressure reading: systolic and diastolic pressure and its record time. */
public class BloodData {

    private int sbp;
    private int dbp;
    private String record_date;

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

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }
}
