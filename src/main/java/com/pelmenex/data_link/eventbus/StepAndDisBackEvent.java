package com.pelmenex.data_link.eventbus;

/** The device's answer to a step feedback: which request (type) and its result code. */
public class StepAndDisBackEvent {

    private final int type;
    private final int resultCode;

    public StepAndDisBackEvent(int type, int resultCode) {
        this.type = type;
        this.resultCode = resultCode;
    }

    public int getType() {
        return type;
    }

    public int getResultCode() {
        return resultCode;
    }
}
