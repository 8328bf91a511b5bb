// Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk.core.bluetooth.scanner.ScannerCallback): scan events; subclasses override what they need.
package com.realsil.sdk.core.bluetooth.scanner;

public class ScannerCallback {
    public void onNewDevice(ExtendedBluetoothDevice device) {
    }

    public void onScanStateChanged(int state) {
    }
}
