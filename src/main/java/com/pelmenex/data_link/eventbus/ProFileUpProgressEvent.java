package com.pelmenex.data_link.eventbus;

/** Progress of a profile (firmware file) upload to the device, and whether it succeeded. */
public class ProFileUpProgressEvent {

    private final int progress;
    private final boolean ok;

    public ProFileUpProgressEvent(int progress, boolean ok) {
        this.progress = progress;
        this.ok = ok;
    }

    public int getProgress() {
        return progress;
    }

    public boolean getOk() {
        return ok;
    }
}
