/*
 * Response wrapper that adds one integer payload, Data, alongside the fields ReturnUpCode already
 * carries.
 */
package com.pelmenex.sport_module.ui.ecg.shop;

import com.pelmenex.data_link.sport_data.ReturnUpCode;

public class OnePriceCode extends ReturnUpCode {
    private int Data;

    public int getData() {
        return Data;
    }

    public void setData(int data) {
        Data = data;
    }
}
