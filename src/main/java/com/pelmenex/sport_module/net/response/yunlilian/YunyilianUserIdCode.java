package com.pelmenex.sport_module.net.response.yunlilian;

import com.pelmenex.data_link.network.YunyilianBaseCode;

/**
 * The medicine partner's user of a watch (by its IMEI).
 */
public class YunyilianUserIdCode extends YunyilianBaseCode {

    private UserIdData data;

    public UserIdData getData() {
        return data;
    }

    public static class UserIdData {
        public String userId;
    }
}
