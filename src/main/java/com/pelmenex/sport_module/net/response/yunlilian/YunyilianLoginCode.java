package com.pelmenex.sport_module.net.response.yunlilian;

import com.pelmenex.data_link.network.YunyilianBaseCode;

/**
 * The medicine partner's login answer: the access token and its type.
 */
public class YunyilianLoginCode extends YunyilianBaseCode {

    private LoginData data;

    public LoginData getData() {
        return data;
    }

    public static class LoginData {
        public String access_token;
        public String token_type;
    }
}
