package com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Download callbacks on the main thread. NewDownloadServiceBiz sends what 3 with {sum, total} as it
 * writes, 4 when the file is complete and 5 with {message} or {message, code} when it fails.
 */
public class CallbackHandler extends Handler {

    public CallbackHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        Object[] obj = msg.obj instanceof Object[] ? (Object[]) msg.obj : new Object[0];
        switch (msg.what) {
            case 3:
                onLoading((Long) obj[0], (Long) obj[1]);
                break;
            case 4:
                onSuccess();
                break;
            case 5:
                onFailure(obj.length > 0 ? String.valueOf(obj[0]) : "", obj.length > 1 ? (Integer) obj[1] : -1);
                break;
            default:
                break;
        }
    }

    public void onLoading(long current, long total) {
    }

    public void onSuccess() {
    }

    public void onFailure(String error, int errorCode) {
        onFailure(error);
    }

    public void onFailure(String error) {
    }
}
