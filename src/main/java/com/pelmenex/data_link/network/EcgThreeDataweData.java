/*
 * ECG result payload holding a report link, an ecg id, three long timestamps, a kdCode and a
 * params object with the conclusion text, all reached through plain getters and setters.
 */
package com.pelmenex.data_link.network;

public class EcgThreeDataweData {

    private String reportUrl;
    /**
     * Null until set, so callers reaching the conclusion through getParams must check it first.
     */
    private EcgThreeDataweParam params;
    private String ecgId;
    /**
     * The three dates are primitive longs, so an absent value reads as 0 rather than null.
     */
    private long startDate;
    private long auditDate;
    private long endDate;
    private String kdCode;

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public EcgThreeDataweParam getParams() {
        return params;
    }

    public void setParams(EcgThreeDataweParam params) {
        this.params = params;
    }

    public String getEcgId() {
        return ecgId;
    }

    public void setEcgId(String ecgId) {
        this.ecgId = ecgId;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getAuditDate() {
        return auditDate;
    }

    public void setAuditDate(long auditDate) {
        this.auditDate = auditDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getKdCode() {
        return kdCode;
    }

    public void setKdCode(String kdCode) {
        this.kdCode = kdCode;
    }
}
