/*
 * Response wrapper that adds a list of DeviceListBindUidReq entries to ReturnUpCode; Data stays
 * null until set, so check it before iterating.
 */
package com.pelmenex.device_module.common.network.data.resp;

import com.pelmenex.data_link.network.DeviceListBindUidReq;
import com.pelmenex.data_link.sport_data.ReturnUpCode;

import java.util.List;

public class DeviceListBindUidCode extends ReturnUpCode{

    private List<DeviceListBindUidReq> Data;

    public List<DeviceListBindUidReq> getData() {
        return Data;
    }

    public void setData(List<DeviceListBindUidReq> data) {
        Data = data;
    }
}
