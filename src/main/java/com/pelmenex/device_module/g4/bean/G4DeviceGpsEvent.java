/*
 * Event object holding one int type, which is zero after the no-argument constructor.
 */
package com.pelmenex.device_module.g4.bean;

public class G4DeviceGpsEvent {
    public int type;

    public G4DeviceGpsEvent() {
    }

    public G4DeviceGpsEvent(int type) {
        this.type = type;
    }
}
