/*
 * Response wrapper extending ReturnUpCode with a single EcgThreeSubmitData object in its Data
 * field.
 */
package com.pelmenex.data_link.network;

import com.pelmenex.data_link.sport_data.ReturnUpCode;

public class EcgThreeSubmitCode extends ReturnUpCode {


    private EcgThreeSubmitData Data;

    public EcgThreeSubmitData getData() {
        return Data;
    }

    public void setData(EcgThreeSubmitData data) {
        Data = data;
    }
}
