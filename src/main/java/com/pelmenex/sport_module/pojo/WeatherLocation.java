package com.pelmenex.sport_module.pojo;

/**
 * Where the weather server places the phone (by its address): coordinates, country and city.
 */
public class WeatherLocation {
    public double lat;
    public double lng;
    public String country;
    public String city;

    @Override
    public String toString() {
        return "WeatherLocation{" + lat + ", " + lng + ", " + country + ", " + city + "}";
    }
}
