/*
 * A row type for the LitePal ORM: extending DataSupport lets LitePal map these fields to a table
 * and provides save and query methods. HRV, grade and AI data are kept as strings, and ERROR as a
 * single string, not the objects and lists MentalRespDto holds, so values must be converted when
 * moving between the two.
 */
package com.pelmenex.data_link.mental;

import org.litepal.crud.DataSupport;

public class TB_mentalhealth_data extends DataSupport {
    private String Revised;
    private String ERROR;
    private long uid;//用户id
    private int flag;
    private String date;//数据记录日期
    /**
     * A long, unlike the int unix_time in CheckDataType, so values past 2147483647 fit.
     */
    private long unixTime;
    private String data_from;//数据上传来源设备
    /**
     * Holds the HRV data as text; this class neither builds nor parses that text.
     */
    private String hrv;//HRV 数据
    private String gradeInfo;//计算指标的数据
    private String aiResult;//人工智能建议
    public String getERROR() {
        return ERROR;
    }
    public void setERROR(String ERROR) {
        this.ERROR = ERROR;
    }
    public String getRevised() {
        return Revised;
    }
    public void setRevised(String revised) {
        Revised = revised;
    }
    public int getFlag() {
        return flag;
    }
    public void setFlag(int flag) {
        this.flag = flag;
    }
    public String getAiResult() {
        return aiResult;
    }

    public void setAiResult(String aiResult) {
        this.aiResult = aiResult;
    }
    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getUnixTime() {
        return unixTime;
    }

    public void setUnixTime(long unixTime) {
        this.unixTime = unixTime;
    }

    public String getData_from() {
        return data_from;
    }

    public void setData_from(String data_from) {
        this.data_from = data_from;
    }

    public String getHrv() {
        return hrv;
    }

    public void setHrv(String hrv) {
        this.hrv = hrv;
    }

    public String getGradeInfo() {
        return gradeInfo;
    }

    public void setGradeInfo(String gradeInfo) {
        this.gradeInfo = gradeInfo;
    }
    @Override
    public String toString() {
        return "TB_mentalhealth_data{" +
                "uid=" + uid +
                ", date='" + date + '\'' +
                ", unixTime=" + unixTime +
                ", data_from='" + data_from + '\'' +
                ", hrv='" + hrv + '\'' +
                ", gradeInfo='" + gradeInfo + '\'' +
                ", aiResult='" + aiResult + '\'' +
                '}';
    }
}
