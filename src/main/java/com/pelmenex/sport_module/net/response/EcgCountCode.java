/*
 * Carries a single int in Data on top of ReturnUpCode; it reads 0 until setData stores another
 * value.
 */
package com.pelmenex.sport_module.net.response;

import com.pelmenex.data_link.sport_data.ReturnUpCode;

public class EcgCountCode extends ReturnUpCode {

    private int Data;

    public int getData() {
        return Data;
    }

    public void setData(int data) {
        Data = data;
    }
}
