/*
 * Downloads a file over HTTP with OkHttp into an upgrade folder under the external root path. It
 * reports progress, completion and errors to one shared CallbackHandler as Android messages.
 * downloadFirmware removes old copies, creates an empty target file and enqueues an asynchronous
 * call whose callback streams the body to disk. Messages are what=3 with {bytesSoFar, total} per
 * read, what=4 after the file is renamed with the given prefix, and what=5 with {msg} or {msg,
 * code} on failure. A handler must be set through setmHandler before a download to receive any of
 * these, and cancelDownloadFile cancels the stored call and detaches the handler.
 */
package com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz;

import android.os.Message;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.lib_common.file.FileUtils;
import com.pelmenex.lib_common.log.L;
import com.pelmenex.lib_common.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Used as a lazily created singleton, so the handler and the current call are shared by every
 * download started through getInstance.
 */
public class NewDownloadServiceBiz {
    private CallbackHandler mHandler;
    public static final String mPrefixFilename="haha_";

    /**
     * @param prfix 在下载事后改名使用
     */
    public void downloadFirmware(String url, String fileName, final String prfix) {
        boolean status = false;
        Request request;
        // The download is written to upgrade/fileName and renamed at the end to
        // upgrade/prefix+fileName; for example, prefix haha_ and fw.bin give upgrade/haha_fw.bin.
        File update_file = new File(PathUtils.Companion.getExternalRootPath(), "//upgrade/" + fileName);
        File update_prefixFile = new File(PathUtils.Companion.getExternalRootPath(), "//upgrade/" + prfix + "" + fileName);
        // A renamed file left by an earlier download is removed first, so the rename at the end
        // does not meet an existing file.
        if (update_prefixFile.exists()) {
            update_prefixFile.delete();
        }
        try {
            if (update_file.exists()) {
                status = FileUtils.deleteFile("//upgrade/" + fileName);
                File file = new File(PathUtils.Companion.getExternalRootPath(), "//upgrade/");
                if (!file.exists()) {
                    file.mkdirs();
                }
                update_file.createNewFile();
            } else {
                File file = new File(PathUtils.Companion.getExternalRootPath(), "//upgrade/");
                if (!file.exists()) {
                    file.mkdirs();
                }
                update_file.createNewFile();
            }
            // Reached only when creating the folder and file threw no IOException; otherwise an
            // error is sent and no request is made.
            status = true;
        } catch (IOException ie) {
            ie.printStackTrace();
            sendErrorMessage("失败 error " + ie.getMessage());
        }
        if (status) {
            // Identity encoding asks the server not to compress the body, so contentLength and the
            // bytes written describe the same data and progress totals line up.
            request = new Request.Builder().url(url).addHeader("Accept-Encoding", "identity").build();
            // A new client is built for each download, and each of the three 120-second timeouts
            // applies to its own phase.
            OkHttpClient okHttpClient = new OkHttpClient.Builder().retryOnConnectionFailure(true)
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();
            final File target = update_file;
            final File finalUpdate_prefixFile = update_prefixFile;
            // Kept in a field so cancelDownloadFile and the failure paths can cancel this call
            // later.
            downCall = okHttpClient.newCall(request);
            downCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    sendErrorMessage("失败 error " + e.getMessage());
                    if (downCall != null) {
                        downCall.cancel();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response == null) {
                        L.file("下载失败 : response = = null", 6);
                        sendErrorMessage("失败 error :response == null ");
                        if (downCall != null) {
                            downCall.cancel();
                        }
                        return;
                    }
                    // For a non-2xx status the HTTP code goes into the message as well, and the
                    // response is closed to release the connection.
                    if (!response.isSuccessful()) {
                        L.file("下载失败 : " + response.code(), 6);
                        sendErrorMessage("失败 error : " + response.code(), response.code());
                        response.close();
                        return;
                    }
                    InputStream is = null;
                    byte[] buf = new byte[1024];
                    int len;
                    FileOutputStream fos = null;
                    try {
                        is = response.body().byteStream();
                        // contentLength is -1 when the server sends no length, so the total in
                        // progress messages can be -1.
                        long total = response.body().contentLength();
                        fos = new FileOutputStream(target);
                        long sum = 0;
                        // Each read sends one what=3 message. For example, a 10,240-byte body read
                        // in full 1024-byte chunks gives ten messages, the last carrying {10240L,
                        // 10240L}.
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            if (mHandler != null) {
                                Message message = mHandler.obtainMessage();
                                message.obj = new Object[]{sum, total};
                                message.what = 3;
                                mHandler.sendMessage(message);
                            }
                        }
                        fos.flush();
                        // Completion is handled only while a handler is attached, so after
                        // cancelDownloadFile the file keeps its unprefixed name and no what=4 is
                        // sent.
                        if (mHandler != null) {
                            if (target.exists()) {
                                // what=4 is sent whether or not the rename succeeds.
                                if (target.renameTo(finalUpdate_prefixFile)) {
                                    //更名成功
                                    target.delete();
                                }
                            }
                            AwLog.d("DevLog", "文件居然说下成功了???");
                            mHandler.sendEmptyMessage(4);
                        }
                    } catch (Exception e) {
                        // Any failure while streaming lands here, including a missing body, and
                        // sends what=5 with only a message.
                        sendErrorMessage("失败  error = " + e.getMessage());
                        if (downCall != null) {
                            downCall.cancel();
                        }
                    } finally {
                        // The two streams are closed in separate try blocks, so a failure closing
                        // the input still lets the output close; close errors are ignored.
                        try {
                            if (is != null)
                                is.close();
                        } catch (IOException e) {
                        }
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            });
        }
    }

    private static NewDownloadServiceBiz downloadServiceBiz;

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static NewDownloadServiceBiz getInstance() {
        if (downloadServiceBiz == null)
            downloadServiceBiz = new NewDownloadServiceBiz();
        return downloadServiceBiz;
    }

    private Call downCall;

    public void sendErrorMessage(String msg) {
        AwLog.i("DevLog", "下载文件失败了---111----");
        // Copied to a local first, so a cancelDownloadFile call that sets mHandler to null between
        // the check and the send cannot cause a null dereference.
        CallbackHandler handler = mHandler;
        if (handler != null) {
            Message message = Message.obtain();
            message.obj = new Object[]{msg};
            message.what = 5;
            handler.sendMessage(message);
        }
    }

    /**
     * Same what=5 code as the public variant, but obj holds two elements, so a receiver can tell
     * an HTTP status error from other failures.
     */
    private void sendErrorMessage(String msg, int code) {
        CallbackHandler handler = mHandler;
        if (handler != null) {
            Message message = Message.obtain();
            message.obj = new Object[]{msg, code};
            message.what = 5;
            handler.sendMessage(message);
        }
    }

    public CallbackHandler getmHandler() {
        return mHandler;
    }

    public void setmHandler(CallbackHandler mHandler) {
        this.mHandler = mHandler;
    }


    public final static int DOWNLOAD_FIRMWARE = 1;
    public final static int DOWNLOAD_PICTURE = 2;

    /**
     * 取消下载文件请求
     */
    public void cancelDownloadFile() {
        // Cancelling triggers the call's failure path. Clearing mHandler afterwards stops any
        // later progress, completion or error message from reaching the old handler, because every
        // send checks it for null.
        if (downCall != null) {
            downCall.cancel();
            this.downCall = null;
        }
        this.mHandler = null;
    }
}
