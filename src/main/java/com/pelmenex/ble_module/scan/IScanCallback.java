package com.pelmenex.ble_module.scan;

import android.bluetooth.BluetoothDevice;

/**
 * Told by Scanner of every device a scan finds, of a scan that found nothing and of a scan that
 * could not start. nameFromScanRecord is the local name in the advertising data, if any.
 */
public interface IScanCallback {

    void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord, String nameFromScanRecord);

    void onScanNothing();

    void onError(int code);
}
