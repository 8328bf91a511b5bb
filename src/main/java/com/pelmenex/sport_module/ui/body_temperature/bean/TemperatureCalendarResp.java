package com.pelmenex.sport_module.ui.body_temperature.bean;

import com.pelmenex.data_link.base.RetCode;

import java.util.ArrayList;
import java.util.List;

/** The days ("yyyy-MM-dd") of a date range for which the sport server holds temperatures. */
public class TemperatureCalendarResp extends RetCode {
    private List<String> data = new ArrayList<>();

    public List<String> getData() { return data; }
}
