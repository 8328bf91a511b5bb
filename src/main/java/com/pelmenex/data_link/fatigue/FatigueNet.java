/*
 * Holds one batch of fatigue readings: a record date, a source label and a list of FatigueData,
 * set and read through plain accessors. Each field stays null until its setter runs.
 */
package com.pelmenex.data_link.fatigue;

import java.util.List;

public class FatigueNet {
    private String recordDate;
    private String data_from;
    private List<FatigueData> fatigues;
    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public String getData_from() {
        return data_from;
    }

    public void setData_from(String data_from) {
        this.data_from = data_from;
    }

    public List<FatigueData> getFatigues() {
        return fatigues;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getFatigues.
     */
    public void setFatigues(List<FatigueData> fatigues) {
        this.fatigues = fatigues;
    }

}
