package com.pelmenex.device_module.device_firmware_upgrade.eventbus;

/** 0: an update starts, keep the phone awake (HardwareUpdateService); 1: it is over, let it sleep. */
public class WakeUpEvent {
    private final int type;

    public WakeUpEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
