/*
 * Plain bean for one ECG measurement, with a getter and setter per field. Implementing
 * Serializable lets it be written with Java serialization as long as every field stays
 * serializable.
 */
package com.pelmenex.data_link.ecg;

import java.io.Serializable;

/**
 * One ECG measurement as the ECG screens show it: samples (dataArray, JSON), result and AI texts,
 * the result type (3: long recording), the error state and where the report is.
 */
public class EcgViewDataBean implements Serializable {

    private long unixTime;
    private String date;
    private String data_from;
    /**
     * The samples are kept as JSON text, not as a parsed array.
     */
    private String dataArray;
    private String heartResult;
    private String ai_result;
    /**
     * 0 means not analysed yet; 1, 2 and 3 are EcgDataAiResult's ECG_IV_RESULT, ECG_HEART_RESULT
     * and ECG_HEART_RESULT_LONG.
     */
    private int resultType;
    private int dataError;
    private int heartrate;
    private String annalyzeid;
    private String url;

    public long getUnixTime() { return unixTime; }
    public void setUnixTime(long unixTime) { this.unixTime = unixTime; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getData_from() { return data_from; }
    public void setData_from(String data_from) { this.data_from = data_from; }
    public String getDataArray() { return dataArray; }
    public void setDataArray(String dataArray) { this.dataArray = dataArray; }
    public String getHeartResult() { return heartResult; }
    public void setHeartResult(String heartResult) { this.heartResult = heartResult; }
    public String getAi_result() { return ai_result; }
    public void setAi_result(String ai_result) { this.ai_result = ai_result; }
    public int getResultType() { return resultType; }
    public void setResultType(int resultType) { this.resultType = resultType; }
    public int getDataError() { return dataError; }
    public void setDataError(int dataError) { this.dataError = dataError; }
    public int getHeartrate() { return heartrate; }
    public void setHeartrate(int heartrate) { this.heartrate = heartrate; }
    public String getAnnalyzeid() { return annalyzeid; }
    public void setAnnalyzeid(String annalyzeid) { this.annalyzeid = annalyzeid; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
