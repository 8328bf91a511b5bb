/*
 * Submission record of six strings (device id, record date, kd code, file link, text and token),
 * each with a plain getter and setter.
 */
package com.pelmenex.data_link.network;

public class EcgThreeSubmitData {

    /**
     * Field names start with capitals and keep underscores, and getters such as getFile_url and
     * getKdcode mirror them, so renaming either side changes the keys any name-based mapping uses.
     */
    private String DeviceId;
    private String RecordDate;
    private String Kdcode;
    private String File_url;
    private String Txt;
    private String Token;

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getRecordDate() {
        return RecordDate;
    }

    public void setRecordDate(String recordDate) {
        RecordDate = recordDate;
    }

    public String getKdcode() {
        return Kdcode;
    }

    public void setKdcode(String kdcode) {
        Kdcode = kdcode;
    }

    public String getFile_url() {
        return File_url;
    }

    public void setFile_url(String file_url) {
        File_url = file_url;
    }

    public String getTxt() {
        return Txt;
    }

    public void setTxt(String txt) {
        Txt = txt;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
