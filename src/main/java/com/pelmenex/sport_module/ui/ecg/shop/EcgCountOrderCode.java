/*
 * Response wrapper that adds one string payload, Data, to the fields inherited from ReturnUpCode.
 */
package com.pelmenex.sport_module.ui.ecg.shop;

import com.pelmenex.data_link.sport_data.ReturnUpCode;

public class EcgCountOrderCode extends ReturnUpCode {
    private String Data;

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
