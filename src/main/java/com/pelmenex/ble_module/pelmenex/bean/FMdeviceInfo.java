package com.pelmenex.ble_module.pelmenex.bean;

/**
 * Firmware information a band reports (model, software version, blood-pressure module version),
 * kept as JSON by the device screens.
 */
public class FMdeviceInfo {

    /** Blood-pressure module version a finished upgrade reported, until the band reports it. */
    public static String upBpVersion = "";

    public String model;
    public String swversion;
    public String bpVersion;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSwversion() {
        return swversion;
    }

    public void setSwversion(String swversion) {
        this.swversion = swversion;
    }

    public String getBpVersion() {
        return bpVersion;
    }
}
