package com.pelmenex.ble_module.pelmenex.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelmenex.ble_module.utils.BluetoothPermissionUtil;

/**
 * The LeFu body-fat scale over BLE. The scale puts each reading in its advertising data, so the
 * search listens to every advertisement. That frame is this app's own plain frame for the stand-in
 * scale: manufacturer data (AD type 0xFF) "LF", the weight in 0.01 kg (2 bytes, low byte first) and
 * a state byte (0 settled, else still weighing). The scale found or lost, the live weight and the
 * settled weighing go out as local broadcasts (ACTION_*).
 */
public class LFBle extends ScanCallback {
    public static final String ACTION_CONNECT = "com.pelmenex.ble_module.lf_scale.connect";
    public static final String ACTION_PROGRESS = "com.pelmenex.ble_module.lf_scale.progress";
    public static final String ACTION_WEIGHT = "com.pelmenex.ble_module.lf_scale.weight";
    public static final String EXTRA_CONNECTED = "connected";
    public static final String EXTRA_WEIGHT = "weight";
    public static final String EXTRA_WEIGHT_TYPE = "weightType";
    private static final long SEARCH_MS = 60_000;

    private static LFBle instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> stopSearchDevice(true);
    private BluetoothLeScanner scanner;
    private String scaleAddress;

    private LFBle(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LFBle getInstance(Context context) {
        if (instance == null) {
            instance = new LFBle(context);
        }
        return instance;
    }

    public static LFBle getInstance() {
        return instance;
    }

    /** The address of the scale this search found, or null. */
    public String getScaleAddress() {
        return scaleAddress;
    }

    /** Searches for a minute; scanType 2 (BLE, as BluetoothScanner names it) is the scale's only link. */
    @SuppressLint("MissingPermission")
    public void searchDevice(int scanType) {
        stopSearchDevice(false);
        scaleAddress = null;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        scanner = scanType == 2 && adapter != null && adapter.isEnabled()
                && BluetoothPermissionUtil.INSTANCE.isScanGranted(context) ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            stopSearchDevice(true);
            return;
        }
        scanner.startScan(this);
        handler.postDelayed(timeout, SEARCH_MS);
    }

    /** Stops the search; with notify, the screens hear that no scale is linked. */
    @SuppressLint("MissingPermission")
    public void stopSearchDevice(boolean notify) {
        handler.removeCallbacks(timeout);
        if (scanner != null) {
            scanner.stopScan(this);
            scanner = null;
        }
        if (notify) {
            send(new Intent(ACTION_CONNECT).putExtra(EXTRA_CONNECTED, false));
        }
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
        for (int i = 0; record != null && i + 1 < record.length && record[i] != 0; i += (record[i] & 0xFF) + 1) {
            int length = record[i] & 0xFF;
            if (length >= 6 && i + length < record.length && (record[i + 1] & 0xFF) == 0xFF
                    && record[i + 2] == 'L' && record[i + 3] == 'F') {
                double weight = ((record[i + 4] & 0xFF) | (record[i + 5] & 0xFF) << 8) / 100.0;
                onScale(result.getDevice().getAddress(), weight, record[i + 6] == 0);
                return;
            }
        }
    }

    private void onScale(String address, double weight, boolean settled) {
        if (scaleAddress == null) {
            scaleAddress = address;
            send(new Intent(ACTION_CONNECT).putExtra(EXTRA_CONNECTED, true));
        }
        if (!address.equals(scaleAddress)) return;
        if (settled) {
            stopSearchDevice(false);
            send(new Intent(ACTION_WEIGHT).putExtra(EXTRA_WEIGHT, weight).putExtra(EXTRA_WEIGHT_TYPE, 0));
        } else {
            send(new Intent(ACTION_PROGRESS).putExtra(EXTRA_WEIGHT, weight));
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        stopSearchDevice(true);
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
