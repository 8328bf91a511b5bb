package com.pelmenex.lib_common.network;

/** Asks the cloud to confirm a paid order (ECG report credits) by its order id. */
public class EcgCountWeiChatPurchaseReq {

    private String orderid;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
