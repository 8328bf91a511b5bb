package com.pelmenex.data_link.sport_data.gps;

/** A position (degrees) of a track or a watch, with the time (ms) it was taken. */
public class LongitudeAndLatitude {

    public double latitude;
    public double longitude;
    private long time;

    public LongitudeAndLatitude() {
    }

    public LongitudeAndLatitude(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
