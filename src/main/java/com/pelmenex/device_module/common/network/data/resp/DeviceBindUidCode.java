/*
 * Response wrapper that adds a DeviceBindUidReq payload named Data to the fields inherited from
 * ReturnUpCode.
 */
package com.pelmenex.device_module.common.network.data.resp;

import com.pelmenex.data_link.sport_data.ReturnUpCode;
import com.pelmenex.device_module.common.network.data.req.DeviceBindUidReq;

public class DeviceBindUidCode extends ReturnUpCode {

    private DeviceBindUidReq Data;

    public DeviceBindUidReq getData() {
        return Data;
    }

    public void setData(DeviceBindUidReq data) {
        Data = data;
    }
}
