package com.pelmenex.ble_module.jieli_ble;

/**
 * Lock class of the Bluetooth broadcast receivers: BluetoothActionReceiver creates its single
 * instance while holding this class's monitor.
 */
public class JLBluetoothReceiver {
}
