package com.pelmenex.my_module.model.response;

import com.pelmenex.my_module.model.response.ReturnCode;

/** The shop page of the user's device: its URL in data. */
public class ShopUrlCode extends ReturnCode {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
