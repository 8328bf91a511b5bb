package com.pelmenex.sport_module.net.response.yunlilian;

import com.pelmenex.data_link.network.YunyilianBaseCode;

import java.util.List;

/**
 * One page of a user's medicine (five organs) reports: their total count and the page's reports.
 */
public class YunyilianMedicineListCode extends YunyilianBaseCode {

    private int count;
    private List<YunMedicineListData> data;

    public int getCount() {
        return count;
    }

    public List<YunMedicineListData> getData() {
        return data;
    }

    public static class YunMedicineListData {
        public int id;
        public String reportDate;
        public int reportScore;
        public String reportH5Url;
    }
}
