/*
 * Immutable event that carries a state code from the STATE_ constants and a progress value. The
 * constructor accepts any int for either.
 */
package com.pelmenex.data_link.eventbus;

/** Progress of an AGPS (satellite almanac) update on the watch. */
public class AgpsEvent {

    public static final int STATE_INIT = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_END = 2;
    public static final int STATE_FAIL = 3;
    public static final int STATE_LONG_TIME_NO_UP = 4;

    private final int state;
    private final int progress;

    public AgpsEvent(int state, int progress) {
        this.state = state;
        this.progress = progress;
    }

    public int getState() {
        return state;
    }

    public int getProgress() {
        return progress;
    }
}
