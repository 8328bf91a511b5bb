/*
 * Carries one public boolean outcome, set by the constructor but writable afterward.
 */
package com.pelmenex.data_link.eventbus;

public class WxLoginEvent {
    public boolean ok;

    public WxLoginEvent(boolean isOk) {
        this.ok = isOk;
    }
}
