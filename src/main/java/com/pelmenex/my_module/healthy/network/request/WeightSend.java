/*
 * Builds one element of the list that UserService.postMyWeightData sends as its JSON body, while
 * uid also travels separately in that call's query string. Gson writes each field under its own
 * name, so record_date and data_from are the JSON keys.
 */
package com.pelmenex.my_module.healthy.network.request;

/** One weight record of the profile. */
public class WeightSend {
    /**
     * The numeric fields are primitives, so they are always sent, as 0 when never set. The default
     * Gson drops a null record_date or data_from from the JSON entirely.
     */
    private long uid;
    private float weight;
    private int height;
    private int gender;
    private String record_date;
    private String data_from;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getData_from() {
        return data_from;
    }

    public void setData_from(String data_from) {
        this.data_from = data_from;
    }
}
