package com.pelmenex.ble_module.scan;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.pelmenex.ble_module.scan.bean.BluetoothScanError;
import com.pelmenex.ble_module.scan.bean.BluetoothScanMsg;
import com.pelmenex.ble_module.scan.interfaces.listener.OnBluetoothScanListener;

/**
 * Looks for one band by its address (setScanAddress) with a BLE scan through BluetoothScanner;
 * classic discovery results come in through discoveryCallback as well. The first match stops the
 * scan and calls addressScanOk; a scan that ends without a match calls addressScanFail.
 */
public class Scanner implements OnBluetoothScanListener {

    private static final String TAG = "Scanner";
    private static Scanner instance;

    private final Context context;
    private String scanAddress = "";
    private ScanAddressBack scanAddressBack;
    private boolean hasScanDevice;

    private Scanner(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Scanner getInstance(Context context) {
        if (instance == null) {
            instance = new Scanner(context);
        }
        return instance;
    }

    public String getScanAddress() {
        return scanAddress;
    }

    public void setScanAddress(String scanAddress) {
        this.scanAddress = scanAddress;
    }

    public ScanAddressBack getScanAddressBack() {
        return scanAddressBack;
    }

    public void setScanAddressBack(ScanAddressBack scanAddressBack) {
        this.scanAddressBack = scanAddressBack;
    }

    /** True once the address being looked for was seen in the current scan. */
    public boolean isHasScanDevice() {
        return hasScanDevice;
    }

    /** Starts a BLE scan (type 2) for the address set with setScanAddress. */
    public void startScanDevice() {
        hasScanDevice = false;
        BluetoothScanner scanner = BluetoothScanner.Companion.getInstance(context);
        scanner.registerListener(this);
        if (!scanner.startScanDevice(2) && scanAddressBack != null) {
            scanAddressBack.addressScanFail();
        }
    }

    public void discoveryCallback(BluetoothDevice device, String deviceName, int rssi) {
        if (hasScanDevice || scanAddress == null || scanAddress.isEmpty()
                || !scanAddress.equalsIgnoreCase(device.getAddress())) {
            return;
        }
        Log.i(TAG, "found " + deviceName + " " + device.getAddress() + " rssi " + rssi);
        hasScanDevice = true;
        BluetoothScanner.Companion.getInstance(context).stopScanDevice();
        if (scanAddressBack != null) {
            scanAddressBack.addressScanOk();
        }
    }

    @Override
    public void onBluetoothScanResult(BluetoothDevice device, BluetoothScanMsg msg) {
        discoveryCallback(device, msg.getName(), msg.getRssi());
    }

    @Override
    public void onBluetoothScanStatusChanged(boolean isBLE, boolean isScanning) {
        if (!isScanning && !hasScanDevice && scanAddressBack != null
                && scanAddress != null && !scanAddress.isEmpty()) {
            scanAddressBack.addressScanFail();
        }
    }

    @Override
    public void onBluetoothScanFailed(BluetoothScanError errorInfo) {
        Log.e(TAG, "scan failed " + errorInfo);
    }
}
