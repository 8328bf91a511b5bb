package com.pelmenex.device_module.common.Bluetooth.receiver.iv.bean;

/**
 * Today's step count and calories as the data tab shows them, posted for whoever mirrors them
 * (the 0x29 "current data" of the watch).
 */
public class CurrData_0x29 {
    private final String steps;
    private final String calorie;

    public CurrData_0x29(String steps, String calorie) {
        this.steps = steps;
        this.calorie = calorie;
    }

    public String getSteps() {
        return steps;
    }

    public String getCalorie() {
        return calorie;
    }

}
