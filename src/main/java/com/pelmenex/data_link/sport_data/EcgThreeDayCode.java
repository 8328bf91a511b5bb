/*
 * Pairs the inherited return code with a list of strings, which stays null until setData is
 * called.
 */
package com.pelmenex.data_link.sport_data;

import java.util.List;

public class EcgThreeDayCode extends ReturnUpCode {

    private List<String> Data;

    public List<String> getData() {
        return Data;
    }

    public void setData(List<String> data) {
        Data = data;
    }
}
