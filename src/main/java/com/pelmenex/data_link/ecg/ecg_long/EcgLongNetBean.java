/*
 * Extends ReturnUpCode with one EcgLongNetData payload, held in the field Data, which stays null
 * until setData is called.
 */
package com.pelmenex.data_link.ecg.ecg_long;

import com.pelmenex.data_link.sport_data.ReturnUpCode;

public class EcgLongNetBean extends ReturnUpCode {
    private EcgLongNetData Data;

    public void setData(EcgLongNetData Data) {
        this.Data = Data;
    }

    public EcgLongNetData getData() {
        return Data;
    }

}
