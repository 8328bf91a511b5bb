package com.pelmenex.ble_module.jieli_ble.bean;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Model of a JieLi band, as answered to the model query (command 0x00 at byte 2, payload length
 * at byte 3, the model name in ASCII from byte 4).
 */
public class JLDeviceInfo {

    private String model;
    private String swVersion;

    public void parseModel(byte[] data) {
        if (data.length < 4) {
            return;
        }
        int end = Math.min(data.length, 4 + (data[3] & 0xFF));
        model = new String(Arrays.copyOfRange(data, 4, end), StandardCharsets.US_ASCII).trim();
    }

    public String getModel() {
        return model;
    }

    public String getSwVersion() {
        return swVersion;
    }
}
