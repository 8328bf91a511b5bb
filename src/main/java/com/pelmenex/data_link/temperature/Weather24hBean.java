package com.pelmenex.data_link.temperature;

/**
 * One hour of the weather forecast kept for the watch: its start (unix seconds), temperature (in
 * Celsius when isCentigrade), air quality and weather type.
 */
public class Weather24hBean {
    public long time_stamp;
    public double temperature;
    public boolean isCentigrade;
    public int pm_25;
    public int weather_type;
}
