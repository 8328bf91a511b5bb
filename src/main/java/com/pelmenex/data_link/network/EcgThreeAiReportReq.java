package com.pelmenex.data_link.network;

/**
 * A multi-lead ECG report's text sent for a plain-language reading.
 */
public class EcgThreeAiReportReq {
    private final String content;

    public EcgThreeAiReportReq(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
