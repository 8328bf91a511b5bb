/*
 * Response wrapper that adds a list of CloudNoticeAlarmData records, held in Data, to the fields
 * inherited from ReturnUpCode.
 */
package com.pelmenex.data_link.network;

import com.pelmenex.data_link.sport_data.ReturnUpCode;

import java.util.List;

public class CloudNoticeCode extends ReturnUpCode{

    private List<CloudNoticeAlarmData>  Data;

    public List<CloudNoticeAlarmData> getData() {
        return Data;
    }

    public void setData(List<CloudNoticeAlarmData> data) {
        Data = data;
    }
}
