/*
 * Response wrapper extending ReturnUpCode whose Data field holds one RealtimeGpsData position
 * sample.
 */
package com.pelmenex.data_link.network;

import com.pelmenex.data_link.sport_data.ReturnUpCode;

public class Realtime4gLastGpsCode extends ReturnUpCode {


    private RealtimeGpsData Data;

    public RealtimeGpsData getData() {
        return Data;
    }

    public void setData(RealtimeGpsData data) {
        Data = data;
    }


}
