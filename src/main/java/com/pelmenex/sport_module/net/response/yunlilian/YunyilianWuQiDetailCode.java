/*
 * Extends YunyilianBaseCode with one YunyilianWuQiDetailData in data, returned by getData; it is
 * null until setData stores a value, so callers should check it first.
 */
package com.pelmenex.sport_module.net.response.yunlilian;

import com.pelmenex.data_link.network.YunyilianBaseCode;

public class YunyilianWuQiDetailCode extends YunyilianBaseCode {

    private YunyilianWuQiDetailData data;

    public YunyilianWuQiDetailData getData() {
        return data;
    }

    public void setData(YunyilianWuQiDetailData data) {
        this.data = data;
    }

}
