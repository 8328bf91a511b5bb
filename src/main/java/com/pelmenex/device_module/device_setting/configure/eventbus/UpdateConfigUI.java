package com.pelmenex.device_module.device_setting.configure.eventbus;

/**
 * EventBus message telling the device screens which part of the device configuration changed
 * (battery, model, firmware version ...); action holds a "UpdateConfigUI.Config_..." name.
 */
public class UpdateConfigUI {
    private String action;

    public UpdateConfigUI(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
