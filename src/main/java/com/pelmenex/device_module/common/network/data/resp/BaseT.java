package com.pelmenex.device_module.common.network.data.resp;

import com.google.gson.annotations.SerializedName;

/**
 * The device service's answer envelope: a return code (0 is success) and the data it carries.
 */
public class BaseT<T> {
    @SerializedName(value = "retCode", alternate = {"ReturnCode"})
    private int retCode;
    @SerializedName(value = "data", alternate = {"Data"})
    private T data;

    public int getRetCode() {
        return retCode;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseT{retCode=" + retCode + ", data=" + data + "}";
    }
}
