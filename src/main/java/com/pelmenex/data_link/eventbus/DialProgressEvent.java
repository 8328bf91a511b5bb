package com.pelmenex.data_link.eventbus;

/** Progress of writing a watch face: percent, whether it finished well, whether it was cleared. */
public class DialProgressEvent {

    private final int progress;
    private final boolean ok;
    private final boolean clear;

    public DialProgressEvent(int progress, boolean ok, boolean clear) {
        this.progress = progress;
        this.ok = ok;
        this.clear = clear;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isOk() {
        return ok;
    }

    public boolean isClear() {
        return clear;
    }
}
