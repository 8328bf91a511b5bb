package com.pelmenex.data_link.bloodoxygen;

/** Upload of one day's blood oxygen readings (bpo: the readings as JSON). */
public class BloodoxygenUpRequest {

    private long uid;
    private String data_from;
    private String record_date;
    private String bpo;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setData_from(String data_from) {
        this.data_from = data_from;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setBpo(String bpo) {
        this.bpo = bpo;
    }
}
