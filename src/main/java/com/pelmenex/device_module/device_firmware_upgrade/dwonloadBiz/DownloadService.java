/*
 * Started once per download: the address and file name come from the intent, OkHttp fetches on its
 * own thread, and each result goes to whatever CallbackHandler NewDownloadServiceBiz holds at that
 * moment, so the screens get it on the main thread. The body is streamed in 8 KB chunks with a
 * progress message after every chunk, and an existing file of the same name is overwritten.
 */
package com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import com.pelmenex.device_module.device_firmware_upgrade.Util;
import com.pelmenex.lib_common.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a firmware file (extras "path": its address, "fileName") into Zeroner/vitality/ under
 * the app's storage, telling NewDownloadServiceBiz's handler its progress (what 3), the end (4) or
 * the failure (5, with the HTTP code when there is one).
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Util.startForeground(this);
        String url = intent.getStringExtra("path");
        File target = new File(PathUtils.Companion.getExternalRootPath() + "Zeroner/vitality/" + intent.getStringExtra("fileName"));
        // The folder may not exist yet on a first download, and FileOutputStream cannot create it.
        target.getParentFile().mkdirs();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                send(5, new Object[]{String.valueOf(e.getMessage())});
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful() || response.body() == null) {
                    // The code goes second so CallbackHandler's onFailure(error, code) gets the
                    // HTTP status, e.g. {"HTTP 404", 404}.
                    send(5, new Object[]{"HTTP " + response.code(), response.code()});
                    response.close();
                    return;
                }
                long total = response.body().contentLength(), sum = 0;
                byte[] buf = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        sum += n;
                        // When the server gives no length, contentLength is -1 and the total sent
                        // equals the bytes so far, e.g. {8192, 8192} after the first chunk.
                        send(3, new Object[]{sum, total > 0 ? total : sum});
                    }
                } catch (IOException e) {
                    send(5, new Object[]{String.valueOf(e.getMessage())});
                    return;
                }
                // Reached only after both streams are closed, so the file is complete when
                // onSuccess runs.
                send(4, null);
            }
        });
        // START_NOT_STICKY keeps the system from restarting the service with a null intent after
        // its process is killed; onStartCommand reads the intent without a null check.
        return START_NOT_STICKY;
    }

    private static void send(int what, Object[] obj) {
        CallbackHandler handler = NewDownloadServiceBiz.getInstance().getmHandler();
        // With no handler set the message is dropped, so progress sent before a screen sets one is
        // lost.
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, what, obj));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
