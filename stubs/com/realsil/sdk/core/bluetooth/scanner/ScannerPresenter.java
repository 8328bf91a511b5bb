// Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk.core.bluetooth.scanner.ScannerPresenter). Earphones are devices, so this plain stand-in finds none: a scan
// only reports that it started and, after the scan period, that it stopped.
package com.realsil.sdk.core.bluetooth.scanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ScannerPresenter {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DISCOVERY_STARTED = 1;

    private final ScannerParams params;
    private final ScannerCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stop = () -> scanDevice(false);
    private boolean scanning;

    public ScannerPresenter(Context context, ScannerParams params, ScannerCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    public void init() {
    }

    public boolean isScanning() {
        return scanning;
    }

    public void scanDevice(boolean enable) {
        handler.removeCallbacks(stop);
        if (scanning == enable) {
            return;
        }
        scanning = enable;
        if (enable && params.getScanPeriod() > 0) {
            handler.postDelayed(stop, params.getScanPeriod());
        }
        if (callback != null) {
            callback.onScanStateChanged(enable ? STATE_DISCOVERY_STARTED : STATE_IDLE);
        }
    }
}
