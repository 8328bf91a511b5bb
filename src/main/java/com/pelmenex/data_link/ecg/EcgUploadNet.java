/*
 * Holds one ECG measurement waiting for upload. Its fields are set only through the full
 * constructor, and only uid, data source and time have getters.
 */
package com.pelmenex.data_link.ecg;

/** One ECG measurement waiting to be uploaded to the cloud. */
public class EcgUploadNet {
    private long uid;
    private String data_from;
    private String date;
    private long unixTime;
    private String url;
    private String analyze_id;
    private int result_type;
    private int dataError;
    private String heart_result;
    private int heartrate;

    public EcgUploadNet() {
    }

    /**
     * Arguments map in order onto the fields. The camelCase parameters go into snake_case fields,
     * for example dataFrom into data_from and analyzeId into analyze_id.
     */
    public EcgUploadNet(long uid, String dataFrom, String date, long unixTime, String url, String analyzeId, int resultType,
                        int dataError, String heartResult, int heartrate) {
        this.uid = uid;
        this.data_from = dataFrom;
        this.date = date;
        this.unixTime = unixTime;
        this.url = url;
        this.analyze_id = analyzeId;
        this.result_type = resultType;
        this.dataError = dataError;
        this.heart_result = heartResult;
        this.heartrate = heartrate;
    }

    public long getUid() { return uid; }
    public String getData_from() { return data_from; }
    public long getUnixTime() { return unixTime; }
}
