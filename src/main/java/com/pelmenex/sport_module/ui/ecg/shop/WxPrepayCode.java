package com.pelmenex.sport_module.ui.ecg.shop;

import com.pelmenex.data_link.sport_data.ReturnUpCode;

/** The server's WeChat prepay order for an ECG count order: what the pay request to WeChat carries. */
public class WxPrepayCode extends ReturnUpCode {
    private Prepay Data;

    public Prepay getData() {
        return Data;
    }

    public static class Prepay {
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
