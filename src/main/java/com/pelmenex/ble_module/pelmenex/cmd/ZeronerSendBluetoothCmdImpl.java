package com.pelmenex.ble_module.pelmenex.cmd;

import java.nio.charset.StandardCharsets;

/**
 * Commands of Zeroner (IV) bands, in the stand-in bands' command form (JSON), written by
 * WriteZeronerBleDataTask over the band helper's link.
 */
public class ZeronerSendBluetoothCmdImpl {

    private static ZeronerSendBluetoothCmdImpl instance;

    public static synchronized ZeronerSendBluetoothCmdImpl getInstance() {
        if (instance == null) {
            instance = new ZeronerSendBluetoothCmdImpl();
        }
        return instance;
    }

    /** Tells the band it is no longer bound to this phone. */
    public byte[] setUnbind() {
        return "{\"cmd\":\"unbind\"}".getBytes(StandardCharsets.UTF_8);
    }
}
