package com.pelmenex.ble_module.model;

/**
 * Product information an MTK watch reports, stored as JSON; sn is the serial number.
 */
public class ProductInfo {

    private String sn;

    public String getSn() {
        return sn;
    }
}
