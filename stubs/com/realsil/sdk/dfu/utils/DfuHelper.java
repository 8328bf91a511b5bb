// Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk.dfu.utils.DfuHelper). The earphone is a device, so this plain stand-in reaches none:
// connectDevice() never connects, so no OTA device info arrives and no upgrade starts.
package com.realsil.sdk.dfu.utils;

import android.content.Context;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;

public class DfuHelper extends DfuAdapter {
    private static DfuHelper instance;
    private DfuHelperCallback callback;
    private ConnectParams connectParams;

    public static synchronized DfuHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DfuHelper();
        }
        return instance;
    }

    public boolean initialize(DfuHelperCallback callback) {
        this.callback = callback;
        return true;
    }

    public boolean connectDevice(ConnectParams params) {
        connectParams = params;
        return true;
    }

    public OtaDeviceInfo getOtaDeviceInfo() {
        return null;
    }

    public OtaModeInfo getPriorityWorkMode(int type) {
        return new OtaModeInfo(type);
    }

    public boolean startOtaProcess(DfuConfig config) {
        return false;
    }

    /** Drops the callback and the connection, so the helper holds no screen after it is closed. */
    public void close() {
        callback = null;
        connectParams = null;
    }
}
