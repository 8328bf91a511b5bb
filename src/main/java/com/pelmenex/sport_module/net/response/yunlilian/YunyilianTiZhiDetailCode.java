/*
 * Extends YunyilianBaseCode with one data slot of type YunyilianTiZhiDetailData, which a reader
 * gets through getData; it is null until setData is called.
 */
package com.pelmenex.sport_module.net.response.yunlilian;

import com.pelmenex.data_link.network.YunyilianBaseCode;

public class YunyilianTiZhiDetailCode extends YunyilianBaseCode{


    private YunyilianTiZhiDetailData data;


    public YunyilianTiZhiDetailData getData() {
        return data;
    }

    public void setData(YunyilianTiZhiDetailData data) {
        this.data = data;
    }
}
