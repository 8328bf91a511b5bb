package com.pelmenex.sport_module.sql;

import org.litepal.crud.DataSupport;

/**
 * One ad of the data tab, as the cloud sent it for a data source: its image and link, and the
 * unix seconds from which (start_time, show_time) and until which (ed_time) it is shown.
 */
public class TB_ad_url extends DataSupport {
    private long id;
    private int ad_id;
    private String data_from;
    private String adImgUrl;
    private String adOneUrl;
    private long start_time;
    private long ed_time;
    private long show_time;

    public long getId() {
        return id;
    }

    public int getAd_id() {
        return ad_id;
    }

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public String getData_from() {
        return data_from;
    }

    public void setData_from(String data_from) {
        this.data_from = data_from;
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public void setAdImgUrl(String adImgUrl) {
        this.adImgUrl = adImgUrl;
    }

    public String getAdOneUrl() {
        return adOneUrl;
    }

    public void setAdOneUrl(String adOneUrl) {
        this.adOneUrl = adOneUrl;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEd_time() {
        return ed_time;
    }

    public void setEd_time(long ed_time) {
        this.ed_time = ed_time;
    }

    public long getShow_time() {
        return show_time;
    }

    public void setShow_time(long show_time) {
        this.show_time = show_time;
    }
}
