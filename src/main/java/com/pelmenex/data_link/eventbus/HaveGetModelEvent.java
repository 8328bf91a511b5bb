package com.pelmenex.data_link.eventbus;

/** Posted once the connected device's model is known. */
public class HaveGetModelEvent {

    private final String model;

    public HaveGetModelEvent(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }
}
