package com.pelmenex.ble_module.mtk_ble;

/**
 * The MTK watch link's own connection mark. DeviceSettingFragment sets it again when a
 * disconnect broadcast arrives while BluetoothOperation still reports the watch connected.
 */
public class MTKBle {
    private static final MTKBle INSTANCE = new MTKBle();
    private boolean connected;

    public static MTKBle getInstance() {
        return INSTANCE;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
