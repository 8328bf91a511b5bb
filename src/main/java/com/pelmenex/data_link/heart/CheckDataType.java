/*
 * A mutable record of one check entry, keyed by user id and wearer id, with a time, a status code
 * and a source label. Equality and hashing look only at the key pair, so entries for the same pair
 * at different times count as equal.
 */
package com.pelmenex.data_link.heart;

import java.util.Objects;

public class CheckDataType {
    private long uid;
    private int wearerId;
    /**
     * This is held as an int, so the largest value it can take is 2147483647.
     */
    private int unix_time;
    private String date_time;
    private int data_status;
    private String data_from;

    public int getWearerId() {
        return wearerId;
    }

    public void setWearerId(int wearerId) {
        this.wearerId = wearerId;
    }

    public int getUnix_time() {
        return unix_time;
    }

    public void setUnix_time(int unix_time) {
        this.unix_time = unix_time;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getData_status() {
        return data_status;
    }

    public void setData_status(int data_status) {
        this.data_status = data_status;
    }

    public String getData_from() {
        return data_from;
    }

    public void setData_from(String data_from) {
        this.data_from = data_from;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    @Override
    public String toString() {
        return "CheckDataType{" +
                "uid=" + uid +
                ", data_status=" + data_status +
                ", data_from='" + data_from + '\'' +
                ", date_time='" + date_time + '\'' +
                ", wearerId=" + wearerId +
                ", unix_time=" + unix_time +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CheckDataType that = (CheckDataType) o;
        if (uid != that.uid) return false;
        return wearerId == that.wearerId;

    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects land in the same hash
        // bucket.
        return Objects.hash(uid, wearerId);
    }
}
