package com.pelmenex.sport_module.ui.ecg.shop;

import com.pelmenex.data_link.sport_data.ReturnUpCode;

/** WeChat's state of an order as the server reads it; "SUCCESS" once paid. */
public class WxOrderStatusCode extends ReturnUpCode {
    private Status Data;

    public Status getData() {
        return Data;
    }

    public static class Status {
        private String trade_state;

        public String getTrade_state() {
            return trade_state;
        }
    }
}
