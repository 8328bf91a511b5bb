// Stand-in for the Actions Bluetooth SDK (com.actions.bluetooth.ota.OTAManager): upgrades an
// Actions chip device over its IO channel. The device is hardware (see BluzDeviceFactory): this
// plain stand-in reports itself ready once a firmware file is chosen (status 3), and its upgrade
// writes the file through the channel in packets, telling the progress, and reports success
// (status 5) once all of it was written, or an error when the channel refuses a packet.
package com.actions.bluetooth.ota;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.actions.ibluz.factory.IBluzIO;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

public class OTAManager {
    public interface OTAListener {
        void onStatus(int status);

        void onAudioDataReceived(int psn, int len, byte[] data);

        void onWriteBytes(int count);

        void onProgress(int progress, int total);

        void onError(int errcode, String errmsg);

        void onRemoteStatusReceived(RemoteStatus status);
    }

    private static final int STATUS_READY = 3;
    private static final int STATUS_DONE = 5;
    private static final int PACKET = 20;

    private final IBluzIO io;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OTAListener listener;
    private String otaFile;

    public OTAManager(Context context, IBluzIO io) {
        this.io = io;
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
        handler.post(() -> {
            if (listener == null) return;
            if (otaFile == null) listener.onError(1, "no firmware file");
            else listener.onStatus(STATUS_READY);
        });
    }

    public void upgrade() {
        byte[] image;
        try {
            image = Files.readAllBytes(new File(otaFile).toPath());
        } catch (IOException | RuntimeException e) {
            if (listener != null) listener.onError(2, "firmware file unreadable");
            return;
        }
        handler.post(new Runnable() {
            private int sent;

            @Override
            public void run() {
                if (listener == null) return;
                int count = Math.min(PACKET, image.length - sent);
                if (io == null || !io.write(Arrays.copyOfRange(image, sent, sent + count))) {
                    listener.onError(3, "write refused");
                    return;
                }
                sent += count;
                listener.onWriteBytes(count);
                listener.onProgress(sent, image.length);
                if (sent < image.length) handler.post(this);
                else listener.onStatus(STATUS_DONE);
            }
        });
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        cancel();
        listener = null;
        otaFile = null;
    }
}
