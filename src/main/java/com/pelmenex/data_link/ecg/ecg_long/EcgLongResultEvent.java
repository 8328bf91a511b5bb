/*
 * Carries an analysis id and a result string, both fixed by the constructor, since the class
 * offers getters but no setters.
 */
package com.pelmenex.data_link.ecg.ecg_long;

public class EcgLongResultEvent {
    private String analysisId;
    private String result;

    public EcgLongResultEvent(String analysisId, String result) {
        this.analysisId = analysisId;
        this.result = result;
    }

    public String getAnalysisId() {
        return analysisId;
    }

    public String getResult() {
        return result;
    }
}
