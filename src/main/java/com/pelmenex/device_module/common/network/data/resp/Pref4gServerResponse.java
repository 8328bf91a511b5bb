/*
 * Response wrapper that adds a Device4gSettingRemote payload to ReturnUpCode; its Data field is
 * package-private.
 */
package com.pelmenex.device_module.common.network.data.resp;

import com.pelmenex.data_link.sport_data.ReturnUpCode;

public class Pref4gServerResponse extends ReturnUpCode{
    Device4gSettingRemote Data;

    public Device4gSettingRemote getData() {
        return Data;
    }

    public void setData(Device4gSettingRemote data) {
        Data = data;
    }
}
