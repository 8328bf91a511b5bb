package com.pelmenex.data_link.network;

/**
 * The plain-language reading of a multi-lead ECG report: code and its content.
 */
public class EcgThreeDataweAiReportCode {
    private int code;
    private String content;

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
