package com.pelmenex.ble_module.proto.model;

/**
 * Hardware information a protobuf band reports, stored as JSON; sn is the serial number.
 */
public class ProtoBufHardwareInfo {

    private String model;
    private String sn;
    private String version;

    public String getSn() {
        return sn;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
