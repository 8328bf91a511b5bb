// Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice): a device found by a scan.
package com.realsil.sdk.core.bluetooth.scanner;

import android.bluetooth.BluetoothDevice;

public class ExtendedBluetoothDevice {
    private final BluetoothDevice device;
    private final String name;

    public ExtendedBluetoothDevice(BluetoothDevice device, String name) {
        this.device = device;
        this.name = name;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }
}
