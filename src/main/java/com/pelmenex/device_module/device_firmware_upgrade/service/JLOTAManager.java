/*
 * A screen sets the firmware path on getBluetoothOption(), registers its BtEventCallback and calls
 * startOTA; a background thread reads the whole file into memory, then sends it frame by frame
 * through JLWatchManager.sendConfirmed, whose false return ends the run with an error. Results
 * reach the IUpgradeCallback through a main-thread Handler: onStartOTA once the file is read,
 * onProgress for each new percent, then one of onStopOTA, onError or onCancelOTA. The ota flag
 * refuses a second run while one is going, and release() makes the running loop cancel before its
 * next frame.
 */
package com.pelmenex.device_module.device_firmware_upgrade.service;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.pelmenex.ble_module.jieli_ble.JLWatchManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Firmware upgrade of a JieLi watch: the firmware file set in {@link #getBluetoothOption()} is
 * written to the watch over its command channel (JLWatchManager) in frames, each once the previous
 * one is confirmed, with the progress reported to the IUpgradeCallback on the main thread.
 */
public class JLOTAManager {

    /** Payload bytes in one frame written to the watch. */
    private static final int FRAME_SIZE = 512;

    public static class BluetoothOption {
        private String firmwareFilePath;

        public String getFirmwareFilePath() {
            return firmwareFilePath;
        }

        public void setFirmwareFilePath(String firmwareFilePath) {
            this.firmwareFilePath = firmwareFilePath;
        }
    }

    public static class DeviceInfo {
        private boolean supportDoubleBackup;

        public boolean isSupportDoubleBackup() {
            return supportDoubleBackup;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final BluetoothOption bluetoothOption = new BluetoothOption();
    private final DeviceInfo deviceInfo = new DeviceInfo();
    private final List<BtEventCallback> callbacks = new ArrayList<>();
    /**
     * Volatile because startOTA sets it on the caller's thread and finish clears it on the upgrade
     * thread.
     */
    private volatile boolean ota;
    /**
     * Never reset, so after release() a later run with a non-empty file cancels before sending its
     * first frame.
     */
    private volatile boolean released;

    public JLOTAManager(Context context) {
    }

    public BluetoothOption getBluetoothOption() {
        return bluetoothOption;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public boolean isOTA() {
        return ota;
    }

    public void registerBluetoothCallback(BtEventCallback callback) {
        // A callback already in the list is not added twice, but it is still told of the
        // connection again.
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
        // a watch already linked is reported as connected (status 1), which the screen waits for
        BluetoothDevice device = JLWatchManager.getInstance().getDeviceInfo();
        if (callback != null && device != null) callback.onConnection(device, 1);
    }

    public void unregisterBluetoothCallback(BtEventCallback callback) {
        callbacks.remove(callback);
    }

    public void startOTA(IUpgradeCallback callback) {
        // Set before the thread starts, so a second call made before upgrade() begins is refused
        // too.
        if (ota) return;
        ota = true;
        new Thread(() -> upgrade(callback), "JLOTA").start();
    }

    private void upgrade(IUpgradeCallback callback) {
        byte[] data;
        try {
            String path = bluetoothOption.getFirmwareFilePath();
            if (path == null || !new File(path).isFile()) throw new IOException("no firmware file: " + path);
            try (FileInputStream in = new FileInputStream(path)) {
                // The length is cast to int, so the whole image must fit in one array.
                data = new byte[(int) new File(path).length()];
                int read = 0;
                while (read < data.length) read += in.read(data, read, data.length - read);
            }
        } catch (IOException e) {
            // Error code 1 means a missing or unreadable file; onStartOTA is not posted in this
            // case.
            finish(() -> callback.onError(new BaseError(1, e.getMessage())));
            return;
        }
        mainHandler.post(callback::onStartOTA);
        int lastPercent = -1;
        for (int offset = 0; offset < data.length; offset += FRAME_SIZE) {
            // Checked once per frame, so a release() during a write takes effect after that frame.
            if (released) {
                finish(callback::onCancelOTA);
                return;
            }
            byte[] frame = Arrays.copyOfRange(data, offset, Math.min(data.length, offset + FRAME_SIZE));
            if (!JLWatchManager.getInstance().sendConfirmed(frame)) {
                finish(() -> callback.onError(new BaseError(2, "write to the watch failed")));
                return;
            }
            // Computed in long so that the multiplication by 100 cannot overflow; a 1,300-byte
            // file goes in frames of 512, 512 and 276 bytes and reports 39, 78 and 100.
            int percent = (int) ((offset + frame.length) * 100L / data.length);
            if (percent != lastPercent) {
                lastPercent = percent;
                mainHandler.post(() -> callback.onProgress(0, percent));
            }
        }
        finish(callback::onStopOTA);
    }

    private void finish(Runnable report) {
        // Cleared before the report is posted, so the callback may call startOTA again from within
        // it.
        ota = false;
        mainHandler.post(report);
    }

    public void release() {
        released = true;
        callbacks.clear();
    }
}
