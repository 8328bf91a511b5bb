package com.pelmenex.data_link.device;

/** Settings the cloud keeps for a device model; model_dfu is the firmware model id. */
public class DeviceSetting {

    private String model;
    private int model_dfu;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getModel_dfu() {
        return model_dfu;
    }

    public void setModel_dfu(int model_dfu) {
        this.model_dfu = model_dfu;
    }
}
