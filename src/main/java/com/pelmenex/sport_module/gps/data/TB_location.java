package com.pelmenex.sport_module.gps.data;

import org.litepal.crud.DataSupport;

/**
 * One GPS point of a workout recorded on the phone; time_id is the workout's start time.
 */
public class TB_location extends DataSupport {
    private long uid;
    private long time_id;
    private long time;
    private double lat;
    private double lon;

    public TB_location() {
    }

    public TB_location(long uid, long time_id, long time, double lat, double lon) {
        this.uid = uid;
        this.time_id = time_id;
        this.time = time;
        this.lat = lat;
        this.lon = lon;
    }

    public long getUid() {
        return uid;
    }

    public long getTime_id() {
        return time_id;
    }

    public long getTime() {
        return time;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
