/*
 * Holds a single openid string through a plain setter and getter, with no checks.
 */
package com.pelmenex.sport_module.ui.ecg.shop;

public class WxPayer {

    private String openid;

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getOpenid() {
        return openid;
    }
}
