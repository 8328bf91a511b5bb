/*
 * Holds one entry of the userTzReportListVos list in YunyilianTiZhiDetailData: an int id, tzType
 * and tzResult strings, an int tzScore and createTime kept as text. Values are stored exactly as
 * set.
 */
package com.pelmenex.sport_module.net.response.yunlilian;

public class YunyilianTiZhiReportItem {

    private int id;
    private String tzType;
    private String tzResult;
    private int tzScore;
    /**
     * Kept as a String, so no date parsing or format check happens here; callers that sort or
     * compare by time must parse it themselves.
     */
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTzType() {
        return tzType;
    }

    public void setTzType(String tzType) {
        this.tzType = tzType;
    }

    public String getTzResult() {
        return tzResult;
    }

    public void setTzResult(String tzResult) {
        this.tzResult = tzResult;
    }

    public int getTzScore() {
        return tzScore;
    }

    public void setTzScore(int tzScore) {
        this.tzScore = tzScore;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
