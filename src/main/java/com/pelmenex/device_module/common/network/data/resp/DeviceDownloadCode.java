/*
 * Response wrapper that adds a DeviceUpdateInfoReq payload named Data to what ReturnUpCode already
 * holds.
 */
package com.pelmenex.device_module.common.network.data.resp;

import com.pelmenex.data_link.network.DeviceUpdateInfoReq;
import com.pelmenex.data_link.sport_data.ReturnUpCode;

public class DeviceDownloadCode extends ReturnUpCode {

    private DeviceUpdateInfoReq Data;
    public DeviceUpdateInfoReq getData() {
        return Data;
    }

    public void setData(DeviceUpdateInfoReq data) {
        Data = data;
    }
}
