package com.pelmenex.data_link.sport_data.gps;

/** A map point (degrees) kept apart from the map library, e.g. a corner of a geofence. */
public class IvLatLng {

    private double latitude;
    private double longitude;

    public IvLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
