package com.pelmenex.data_link.blestat;

/** Asks the app to close its Bluetooth connection; type says why. */
public class CloseBleEvent {

    private final int type;

    public CloseBleEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
