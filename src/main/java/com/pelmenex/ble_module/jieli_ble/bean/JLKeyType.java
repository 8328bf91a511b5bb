package com.pelmenex.ble_module.jieli_ble.bean;

/**
 * A key press reported by a JieLi band (command 0x01, key code at byte 4).
 */
public class JLKeyType {

    private int keyCode;

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }
}
