package com.pelmenex.data_link.device;

/** The connected device as the device module reports it. */
public class DeviceInfo {

    /** Product model, e.g. "CS201". */
    public String dev_modle;
    /** Bluetooth address or serial number. */
    public String snCode;
    /** Firmware version. */
    public String swversion;
    private int dfuModel;

    public int getDfuModel() {
        return dfuModel;
    }

    public void setDfuModel(int dfuModel) {
        this.dfuModel = dfuModel;
    }
}
