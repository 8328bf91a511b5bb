/*
 * Extends YunyilianBaseCode with a single YunyilianWZDetailData in data; getData returns null
 * until setData has stored a value.
 */
package com.pelmenex.sport_module.net.response.yunlilian;

import com.pelmenex.data_link.network.YunyilianBaseCode;

public class YunyilianWZDetailCode extends YunyilianBaseCode {

    private YunyilianWZDetailData data;

    public YunyilianWZDetailData getData() {
        return data;
    }

    public void setData(YunyilianWZDetailData data) {
        this.data = data;
    }
}
