package com.pelmenex.sport_module.net.response.yunlilian;

import com.pelmenex.data_link.network.YunyilianBaseCode;

import java.util.List;

/**
 * One page of a user's five-organs reports (each one's detail is fetched by id).
 */
public class YunyilianWZListCode extends YunyilianBaseCode {

    private List<YunyilianWZDetailData> data;

    public List<YunyilianWZDetailData> getData() {
        return data;
    }
}
