package com.pelmenex.data_link.af;

import java.util.ArrayList;
import java.util.List;

/**
 * One day's RRI values of a source: afData is the list worked on (type 0 the segments flagged as
 * AF, type 1 every value), afAllData every value, time the last record's Unix seconds.
 */
public class AfDateInfo {
    private List<Integer> afData = new ArrayList<>();
    private List<Integer> afAllData = new ArrayList<>();
    private int time;
    private int type;
    private String dateFrom;
    private boolean hasData;

    public List<Integer> getAfData() {
        return afData;
    }

    public void setAfData(List<Integer> afData) {
        this.afData = afData;
    }

    public List<Integer> getAfAllData() {
        return afAllData;
    }

    public void setAfAllData(List<Integer> afAllData) {
        this.afAllData = afAllData;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }
}
