/*
 * Scanner is a single shared instance that registers itself with BluetoothScanner and passes every
 * BLE or classic-discovery result on to the IScanCallback. While an address is set, it also
 * compares each result against that address. The state of each scan (whether the address was seen,
 * how many devices turned up) is reset by startScanDevice. When BluetoothScanner reports that
 * scanning has stopped, Scanner decides between addressScanOk, addressScanFail and onScanNothing.
 */
package com.pelmenex.ble_module.scan;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.pelmenex.ble_module.scan.bean.BluetoothScanError;
import com.pelmenex.ble_module.scan.bean.BluetoothScanMsg;
import com.pelmenex.ble_module.scan.interfaces.listener.OnBluetoothScanListener;

/**
 * BLE scans through BluetoothScanner, with classic discovery results coming in through
 * discoveryCallback as well. Every device found goes to the IScanCallback. When an address is set
 * (setScanAddress), the first device with it stops the scan and calls addressScanOk, and a scan
 * that ends without it calls addressScanFail.
 */
public class Scanner implements OnBluetoothScanListener {

    private static final String TAG = "Scanner";
    private static Scanner instance;

    /**
     * The application context is kept rather than the caller's, so the long-lived singleton holds
     * no reference to an Activity.
     */
    private final Context context;
    private String scanAddress = "";
    private ScanAddressBack scanAddressBack;
    private boolean hasScanDevice;
    private IScanCallback iScanCallback;
    /**
     * Counts every result of the current scan, matching or not; zero when the scan stops means
     * onScanNothing.
     */
    private int foundCount;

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

    public void setIScanCallback(IScanCallback iScanCallback) {
        this.iScanCallback = iScanCallback;
    }

    /** True once the address being looked for was seen in the current scan. */
    public boolean isHasScanDevice() {
        return hasScanDevice;
    }

    /** Starts a BLE scan (type 2) for the address set with setScanAddress. */
    public void startScanDevice() {
        // Both are reset before starting, so results of an earlier scan cannot satisfy or silence
        // this one.
        hasScanDevice = false;
        foundCount = 0;
        BluetoothScanner scanner = BluetoothScanner.Companion.getInstance(context);
        scanner.registerListener(this);
        // A scan that cannot start never reports a status change, so the address failure is
        // reported here instead.
        if (!scanner.startScanDevice(2) && scanAddressBack != null) {
            scanAddressBack.addressScanFail();
        }
    }

    /**
     * Classic discovery results carry no advertising data, so the callback gets a null scan record
     * and the name discovery supplied.
     */
    public void discoveryCallback(BluetoothDevice device, String deviceName, int rssi) {
        found(device, rssi, null, deviceName);
        matchAddress(device, deviceName, rssi);
    }

    private void matchAddress(BluetoothDevice device, String deviceName, int rssi) {
        // Only the first match per scan counts; with no address set, nothing is ever matched. The
        // comparison ignores letter case.
        if (hasScanDevice || scanAddress == null || scanAddress.isEmpty()
                || !scanAddress.equalsIgnoreCase(device.getAddress())) {
            return;
        }
        Log.i(TAG, "found " + deviceName + " " + device.getAddress() + " rssi " + rssi);
        // The flag is set before stopping the scan, so that if the stop is reported as a status
        // change, addressScanFail is not also sent.
        hasScanDevice = true;
        BluetoothScanner.Companion.getInstance(context).stopScanDevice();
        if (scanAddressBack != null) {
            scanAddressBack.addressScanOk();
        }
    }

    @Override
    public void onBluetoothScanResult(BluetoothDevice device, BluetoothScanMsg msg) {
        // The callback gets the name parsed from the advertising data, while the match log uses
        // the name BluetoothScanMsg supplies.
        String advertisedName = localName(msg.getRawData());
        found(device, msg.getRssi(), msg.getRawData(), advertisedName);
        matchAddress(device, msg.getName(), msg.getRssi());
    }

    private void found(BluetoothDevice device, int rssi, byte[] scanRecord, String name) {
        foundCount++;
        if (iScanCallback != null) {
            iScanCallback.onScanResult(device, rssi, scanRecord, name);
        }
    }

    /** The complete (0x09) or shortened (0x08) local name in advertising data, else null. */
    private static String localName(byte[] record) {
        // Each advertising structure is a length byte, then a type byte and length-1 data bytes; a
        // zero length ends the data. For the bytes 02 01 06 05 09 'B' 'a' 'n' 'd', i goes 0 then
        // 3, where length 5 and type 0x09 give "Band".
        for (int i = 0; record != null && i + 1 < record.length && record[i] != 0; i += (record[i] & 0xFF) + 1) {
            int length = record[i] & 0xFF;
            int type = record[i + 1] & 0xFF;
            // This bounds check keeps a truncated structure from reading past the record.
            if ((type == 0x09 || type == 0x08) && i + 1 + length <= record.length) {
                return new String(record, i + 2, length - 1, java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    @Override
    public void onBluetoothScanStatusChanged(boolean isBLE, boolean isScanning) {
        // Once scanning stops, both reports can fire for the same scan: nothing found at all, and
        // the wanted address not seen.
        if (!isScanning && foundCount == 0 && iScanCallback != null) {
            iScanCallback.onScanNothing();
        }
        if (!isScanning && !hasScanDevice && scanAddressBack != null
                && scanAddress != null && !scanAddress.isEmpty()) {
            scanAddressBack.addressScanFail();
        }
    }

    @Override
    public void onBluetoothScanFailed(BluetoothScanError errorInfo) {
        Log.e(TAG, "scan failed " + errorInfo.getMessage());
        if (iScanCallback != null) {
            iScanCallback.onError(errorInfo.getErrorCode());
        }
    }
}
