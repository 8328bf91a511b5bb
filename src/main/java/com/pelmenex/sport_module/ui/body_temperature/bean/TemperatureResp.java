package com.pelmenex.sport_module.ui.body_temperature.bean;

import com.pelmenex.data_link.base.RetCode;

/** The sport server's answer to one day's temperature download. */
public class TemperatureResp extends RetCode {
    private TemperatureUpload data;

    public TemperatureUpload getData() { return data; }
}
