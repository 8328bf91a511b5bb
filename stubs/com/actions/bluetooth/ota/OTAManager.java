// Stand-in for the Actions Bluetooth SDK (com.actions.bluetooth.ota.OTAManager): upgrades an
// Actions chip device over its IO channel. The device is hardware and none is ever connected
// here (see BluzDeviceFactory), so this plain stand-in only checks the chosen file; prepare and
// upgrade send nothing.
package com.actions.bluetooth.ota;

import android.content.Context;

import com.actions.ibluz.factory.IBluzIO;

import java.io.File;

public class OTAManager {
    public interface OTAListener {
        void onStatus(int status);

        void onAudioDataReceived(int psn, int len, byte[] data);

        void onWriteBytes(int count);

        void onProgress(int progress, int total);

        void onError(int errcode, String errmsg);

        void onRemoteStatusReceived(RemoteStatus status);
    }

    private OTAListener listener;
    private String otaFile;

    public OTAManager(Context context, IBluzIO io) {
    }

    public void setListener(OTAListener listener) {
        this.listener = listener;
    }

    public boolean setOTAFile(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || file.length() == 0) {
            return false;
        }
        otaFile = path;
        return true;
    }

    /** The firmware version is read from the device's image header, which this stand-in does not parse. */
    public String getOTAVersion() {
        return "";
    }

    public void prepare() {
    }

    public void upgrade() {
    }

    public void cancel() {
    }

    public void release() {
        listener = null;
        otaFile = null;
    }
}
