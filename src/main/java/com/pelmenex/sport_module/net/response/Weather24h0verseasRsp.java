package com.pelmenex.sport_module.net.response;

import java.util.List;

/**
 * The 24-hour forecast of the weather server: one entry an hour.
 */
public class Weather24h0verseasRsp {
    public List<Widget> data;

    public static class Widget {
        public long epochDateTime;
        public int weatherIcon;
        public Temperature temperature;
    }

    public static class Temperature {
        public double value;
        public String unit;
    }
}
