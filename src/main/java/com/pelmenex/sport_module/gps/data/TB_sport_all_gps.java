package com.pelmenex.sport_module.gps.data;

import org.litepal.crud.DataSupport;

/**
 * A user's totals of the workouts recorded on the phone with GPS (GpsTargetActivity): number,
 * metres and seconds of runs, rides and walks.
 */
public class TB_sport_all_gps extends DataSupport {
    private long uid;
    private int run_times;
    private float run_distance;
    private long run_duration;
    private int bike_times;
    private float bike_distance;
    private long bike_duration;
    private int walk_times;
    private float walk_distance;
    private long walk_duration;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getRun_times() {
        return run_times;
    }

    public int getWalk_times() {
        return walk_times;
    }

    /** Times, metres and seconds of one sport type: 0 run, 1 bike, 2 walk. */
    public int getTimes(int sportType) {
        return sportType == 0 ? run_times : sportType == 1 ? bike_times : walk_times;
    }

    public float getDistance(int sportType) {
        return sportType == 0 ? run_distance : sportType == 1 ? bike_distance : walk_distance;
    }

    public long getDuration(int sportType) {
        return sportType == 0 ? run_duration : sportType == 1 ? bike_duration : walk_duration;
    }

    /** Counts one more workout of the type. */
    public void addWorkout(int sportType, float distance, long duration) {
        if (sportType == 0) {
            run_times++;
            run_distance += distance;
            run_duration += duration;
        } else if (sportType == 1) {
            bike_times++;
            bike_distance += distance;
            bike_duration += duration;
        } else {
            walk_times++;
            walk_distance += distance;
            walk_duration += duration;
        }
    }
}
