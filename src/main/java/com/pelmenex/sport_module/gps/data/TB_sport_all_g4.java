/*
 * Database record that LitePal stores through DataSupport, holding one user's activity summary. It
 * is keyed by a uid and a data_from source plus a wearer id and name. The record has three
 * activity groups: free, with activity, times and calorie counts, and run and walk, each with
 * activity, distance and times. All members are plain field accessors.
 */
package com.pelmenex.sport_module.gps.data;

import org.litepal.crud.DataSupport;

public class TB_sport_all_g4 extends DataSupport {

    /**
     * Java gives each numeric field a default of 0 and each String field a default of null until a
     * setter runs, so a partly filled record reads those values for anything not set.
     */
    private long uid;
    private String data_from;
    private int wearerId;
    private String wearerName;
    /**
     * The free group has a calorie count but no distance, while run and walk have distance but no
     * calorie, so code that handles the three groups in one loop can't treat them alike.
     */
    private int freeActivity;
    private int freeTimes;
    private int freeCalorie;
    private int runActivity;
    private int runDistance;
    private int runTimes;
    private int walkActivity;
    private int walkDistance;
    private int walkTimes;

    /**
     * No accessor checks its input: negative counts and null strings are stored exactly as they
     * are given.
     */
    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getData_from() {
        return data_from;
    }

    public void setData_from(String data_from) {
        this.data_from = data_from;
    }

    public int getWearerId() {
        return wearerId;
    }

    public void setWearerId(int wearerId) {
        this.wearerId = wearerId;
    }

    public String getWearerName() {
        return wearerName;
    }

    public void setWearerName(String wearerName) {
        this.wearerName = wearerName;
    }

    public int getFreeActivity() {
        return freeActivity;
    }

    public void setFreeActivity(int freeActivity) {
        this.freeActivity = freeActivity;
    }

    public int getFreeTimes() {
        return freeTimes;
    }

    public void setFreeTimes(int freeTimes) {
        this.freeTimes = freeTimes;
    }

    public int getFreeCalorie() {
        return freeCalorie;
    }

    public void setFreeCalorie(int freeCalorie) {
        this.freeCalorie = freeCalorie;
    }

    public int getRunActivity() {
        return runActivity;
    }

    public void setRunActivity(int runActivity) {
        this.runActivity = runActivity;
    }

    public int getRunDistance() {
        return runDistance;
    }

    public void setRunDistance(int runDistance) {
        this.runDistance = runDistance;
    }

    public int getRunTimes() {
        return runTimes;
    }

    public void setRunTimes(int runTimes) {
        this.runTimes = runTimes;
    }

    public int getWalkActivity() {
        return walkActivity;
    }

    public void setWalkActivity(int walkActivity) {
        this.walkActivity = walkActivity;
    }

    public int getWalkDistance() {
        return walkDistance;
    }

    public void setWalkDistance(int walkDistance) {
        this.walkDistance = walkDistance;
    }

    public int getWalkTimes() {
        return walkTimes;
    }

    public void setWalkTimes(int walkTimes) {
        this.walkTimes = walkTimes;
    }
}
