package com.pelmenex.ble_module;

/**
 * The band a protobuf link connects to; the same band as pelmenex.bean.WristBand, read by the link
 * under its device-address name.
 */
public class WristBand extends com.pelmenex.ble_module.pelmenex.bean.WristBand {

    public WristBand(String name, String address) {
        super(name, address);
    }

    public String getDev_addr() {
        return getAddress();
    }
}
