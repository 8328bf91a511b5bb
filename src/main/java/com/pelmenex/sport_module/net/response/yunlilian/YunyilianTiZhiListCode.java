package com.pelmenex.sport_module.net.response.yunlilian;

import com.pelmenex.data_link.network.YunyilianBaseCode;

import java.util.List;

/**
 * One page of a user's constitution reports (each one's detail is fetched by id).
 */
public class YunyilianTiZhiListCode extends YunyilianBaseCode {

    private List<YunyilianTiZhiDetailData> data;

    public List<YunyilianTiZhiDetailData> getData() {
        return data;
    }
}
