/*
 * Same shape as WxLoginEvent: one public, writable boolean set at construction.
 */
package com.pelmenex.data_link.eventbus;

public class WxPayEvent {

    public boolean ok;

    public WxPayEvent(boolean isOk) {
        this.ok = isOk;
    }
}
