/*
 * Response wrapper whose Data is an untyped list of rows, each a List of Object, so callers must
 * cast every element.
 */
package com.pelmenex.device_module.common.network.data.resp;

import com.pelmenex.data_link.sport_data.ReturnUpCode;

import java.util.List;

public class MattressDataCode extends ReturnUpCode{

    private List<List<Object>> Data;

    public List<List<Object>> getData() {
        return Data;
    }

    public void setData(List<List<Object>> data) {
        Data = data;
    }
}
