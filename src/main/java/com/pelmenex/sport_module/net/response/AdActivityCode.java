package com.pelmenex.sport_module.net.response;

import com.pelmenex.data_link.sport_data.ReturnUpCode;

import java.util.List;

/**
 * The ads the cloud has for a device (sn) and country.
 */
public class AdActivityCode extends ReturnUpCode {
    private List<AdData> Data;

    public List<AdData> getData() {
        return Data;
    }

    public static class AdData {
        public int ad_id;
        public String img_url;
        public String url;
        public long start_time;
        public long end_time;
    }
}
