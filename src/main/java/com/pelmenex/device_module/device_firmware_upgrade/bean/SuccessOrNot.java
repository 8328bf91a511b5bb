package com.pelmenex.device_module.device_firmware_upgrade.bean;

/** Posted when the user says whether the earphone came back with the new firmware. */
public class SuccessOrNot {
    private final boolean firmwareSuccess;

    public SuccessOrNot(boolean firmwareSuccess) {
        this.firmwareSuccess = firmwareSuccess;
    }

    public boolean isFirmwareSuccess() {
        return firmwareSuccess;
    }
}
