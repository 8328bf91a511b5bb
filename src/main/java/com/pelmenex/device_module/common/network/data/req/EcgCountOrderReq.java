/*
 * Request body carrying a uid and a buy_count, with a no-argument constructor plus getters and
 * setters so a serializer can build and read it.
 */
package com.pelmenex.device_module.common.network.data.req;

public class EcgCountOrderReq {

    private long uid;

    private int buy_count;

    public EcgCountOrderReq() {
    }

    public EcgCountOrderReq(long uid, int buy_count) {
        this.uid = uid;
        this.buy_count = buy_count;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }
}
