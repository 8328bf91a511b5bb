package com.pelmenex.sport_module.pojo;

/**
 * A tip for the data tab's tip line: its text, its level (1 progress, 2 failure) and whether it
 * is about the device connection.
 */
public class ErrorTipEvent {
    public String tip_content;
    public int tip_level;
    public boolean is_device;

    public ErrorTipEvent(String tip_content, int tip_level) {
        this(tip_content, tip_level, false);
    }

    public ErrorTipEvent(String tip_content, int tip_level, boolean is_device) {
        this.tip_content = tip_content;
        this.tip_level = tip_level;
        this.is_device = is_device;
    }
}
