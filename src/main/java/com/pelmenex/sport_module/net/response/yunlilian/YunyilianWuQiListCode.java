package com.pelmenex.sport_module.net.response.yunlilian;

import com.pelmenex.data_link.network.YunyilianBaseCode;

import java.util.List;

/**
 * One page of a user's five-qi reports: the scores of cold, heat, damp, blood and qi, and the
 * result text.
 */
public class YunyilianWuQiListCode extends YunyilianBaseCode {

    private List<YunWuQiListData> data;

    public List<YunWuQiListData> getData() {
        return data;
    }

    public static class YunWuQiListData {
        public int id;
        public String reportDate;
        public int wqHan;
        public int wqHuo;
        public int wqShi;
        public int wqXue;
        public int wqQi;
        public String wqResult;
    }
}
