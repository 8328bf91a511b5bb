package com.pelmenex.data_link.network;

/** A device bound to the account as the cloud lists it, with its wearer data. */
public class DeviceListBindUidReq extends DeviceUpdateInfoReq {

    private String device_name;
    private String model;
    private String version;

    public String getDevice_name() { return device_name; }
    public String getModel() { return model; }
    public String getVersion() { return version; }
}
