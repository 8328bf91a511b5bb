/*
 * Pairs a list of RealtimeGpsData entries with a dateStr string on top of ReturnUpCode; both are
 * stored and returned as given, with no parsing or checks.
 */
package com.pelmenex.sport_module.net.response;

import com.pelmenex.data_link.network.RealtimeGpsData;
import com.pelmenex.data_link.sport_data.ReturnUpCode;

import java.util.List;

public class Realtime4gGpsCode extends ReturnUpCode {

    private String dateStr;
    /**
     * The getter hands back this same list reference, so changes a caller makes to it show up in
     * this object; it is null until set.
     */
    private List<RealtimeGpsData> Data;

    public List<RealtimeGpsData> getData() {
        return Data;
    }

    public void setData(List<RealtimeGpsData> data) {
        Data = data;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }
}
