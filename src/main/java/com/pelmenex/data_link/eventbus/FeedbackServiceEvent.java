package com.pelmenex.data_link.eventbus;

/** Feedback state: 1 there is unread feedback, 2 none. */
public class FeedbackServiceEvent {

    private final int type;

    public FeedbackServiceEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
