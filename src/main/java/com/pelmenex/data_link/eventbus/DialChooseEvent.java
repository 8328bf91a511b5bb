package com.pelmenex.data_link.eventbus;

/** The watch face chosen on the device. */
public class DialChooseEvent {

    private final int dialIndex;

    public DialChooseEvent(int dialIndex) {
        this.dialIndex = dialIndex;
    }

    public int getDialIndex() {
        return dialIndex;
    }
}
