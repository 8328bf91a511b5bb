/*
 * Response type that pairs the ReturnUpCode members with a BloodoxygenUpRequest payload held in
 * Data.
 */
package com.pelmenex.data_link.bloodoxygen;

import com.pelmenex.data_link.sport_data.ReturnUpCode;

public class BloodoxygenResp extends ReturnUpCode {

    private BloodoxygenUpRequest Data;

    public BloodoxygenUpRequest getData() {
        return Data;
    }

    public void setData(BloodoxygenUpRequest data) {
        this.Data = data;
    }

}
