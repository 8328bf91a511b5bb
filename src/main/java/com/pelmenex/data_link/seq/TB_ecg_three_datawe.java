/*
 * LitePal table tracking one ECG submission per row. It holds the device and measurement date, the
 * kd code, the report link and report text, raw and parsed results, submit and return times as
 * longs, and a send_status code for progress. The fields have plain getters and setters, and getId
 * exposes the LitePal row id.
 */
package com.pelmenex.data_link.seq;

import org.litepal.crud.DataSupport;

public class TB_ecg_three_datawe extends DataSupport {

    private String device_id;
    private String date_time;// 测量日期
    private String kd_code;
    private String pdf_url;// 报告pdf
    private String report;// 只物检测报告
    private String result;// 原始诊断
    private String result_parse;// 诊断结论
    /**
     * up_time and end_time are primitive longs, so both read 0 until they are set.
     */
    private long up_time; //  提交的时间
    private long end_time; // 返回的时间
    /**
     * A new row starts at 0 because the int field defaults to it; nothing in this class moves the
     * status, so callers set -1 or 1.
     */
    private int send_status;//  -1 (提交后3分钟还没返回当做失败)  0 (初始副息) 1 (成功完成)

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getKd_code() {
        return kd_code;
    }

    public void setKd_code(String kd_code) {
        this.kd_code = kd_code;
    }

    public String getPdf_url() {
        return pdf_url;
    }

    public void setPdf_url(String pdf_url) {
        this.pdf_url = pdf_url;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult_parse() {
        return result_parse;
    }

    public void setResult_parse(String result_parse) {
        this.result_parse = result_parse;
    }

    public long getUp_time() {
        return up_time;
    }

    public void setUp_time(long up_time) {
        this.up_time = up_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }
    public long getId() {
        return getBaseObjId();
    }
}
