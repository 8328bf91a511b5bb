package com.pelmenex.ble_module.pelmenex.bean;

/**
 * A band (or mattress, scale ...) found by a scan: its advertised name, its address and the SDK
 * type that drives it. Its alias, the name the app shows for it, starts as the advertised name.
 */
public class WristBand {

    private String name;
    private String address;
    private int sdkType;

    public WristBand(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }
}
