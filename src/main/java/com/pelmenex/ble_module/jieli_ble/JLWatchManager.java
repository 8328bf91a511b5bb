package com.pelmenex.ble_module.jieli_ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.interfaces.watch.OnUpdateResourceCallback;
import com.jieli.jl_rcsp.task.contacts.DeviceContacts;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Command channel of a connected JieLi watch or accessory (eye massager): custom command frames
 * built by the app's assemblers are written to the device's custom characteristic. The link is
 * handed over once the device's services are discovered. The watch's dial files (the JieLi FAT file
 * transfer of the vendor SDK, which can't be had) are a plain stand-in: kept by name and size while a
 * device is linked.
 */
public class JLWatchManager {

    private static final String TAG = "JLWatchManager";
    public static final UUID CUSTOM_SERVICE_UUID = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    public static final UUID CUSTOM_WRITE_UUID = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");

    private static JLWatchManager instance;

    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private final Map<String, FatFile> watchFiles = new LinkedHashMap<>();
    private String currentWatch;
    private boolean upgrade;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Status of the last write as the link confirms it (onCharacteristicWrite). */
    private final BlockingQueue<Integer> writeStatus = new ArrayBlockingQueue<>(1);

    public static synchronized JLWatchManager getInstance() {
        if (instance == null) {
            instance = new JLWatchManager();
        }
        return instance;
    }

    /**
     * Takes the link of a device whose services were discovered; a gatt without the custom
     * service (or null, after a disconnect) leaves no channel.
     */
    public void onServicesDiscovered(BluetoothGatt gatt) {
        BluetoothGattService service = gatt == null ? null : gatt.getService(CUSTOM_SERVICE_UUID);
        this.writeCharacteristic = service == null ? null : service.getCharacteristic(CUSTOM_WRITE_UUID);
        this.gatt = writeCharacteristic == null ? null : gatt;
        watchFiles.clear();
        currentWatch = null;
        writeStatus.offer(BluetoothGatt.GATT_FAILURE); // a write waiting on the former link gets no confirmation
    }

    /** The link's confirmation of a write to the custom characteristic (any thread). */
    public void onCharacteristicWrite(int status) {
        writeStatus.offer(status);
    }

    /** Writes one frame and waits until the link confirms it; false when it is refused or fails. */
    public boolean sendConfirmed(byte[] data) {
        writeStatus.clear();
        try {
            return sendCustomCommand(data) && writeStatus.take() == BluetoothGatt.GATT_SUCCESS;
        } catch (InterruptedException e) {
            return false;
        }
    }

    /** Writes one custom command frame; false when no device is linked or the write fails. */
    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    public boolean sendCustomCommand(byte[] data) {
        if (gatt == null || writeCharacteristic == null) {
            Log.w(TAG, "sendCustomCommand: no JieLi device linked");
            return false;
        }
        writeCharacteristic.setValue(data);
        return gatt.writeCharacteristic(writeCharacteristic);
    }

    /** Contact list frame: 0x20, then each contact's id (2 bytes), name and number (length, UTF-8). */
    public boolean updateContact(List<DeviceContacts> contacts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x20);
        for (DeviceContacts c : contacts) {
            out.write(c.getId() & 0xFF);
            out.write((c.getId() >> 8) & 0xFF);
            for (String text : new String[]{c.getName(), c.getNumber()}) {
                byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
                int length = Math.min(bytes.length, 255);
                out.write(length);
                out.write(bytes, 0, length);
            }
        }
        return sendCustomCommand(out.toByteArray());
    }

    /**
     * Sets alarm number index (own frame 0x23, as the contact list's): index, hour, minute, on, the repeat days
     * (0x80 Sunday ... 0x02 Monday, 1 every day, 0 once), then name and content (length, UTF-8).
     */
    public boolean addOrModifyAlarm(int index, int hour, int minute, boolean open, int repeat, String name, String content) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x23);
        out.write(index);
        out.write(hour);
        out.write(minute);
        out.write(open ? 1 : 0);
        out.write(repeat);
        for (String text : new String[]{name, content}) {
            byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
            int length = Math.min(bytes.length, 255);
            out.write(length);
            out.write(bytes, 0, length);
        }
        return sendCustomCommand(out.toByteArray());
    }

    /** Removes alarm number index (own frame 0x24). */
    public boolean deleteAlarm(int index) {
        return sendCustomCommand(new byte[]{0x24, (byte) index});
    }

    /** The dial files on the watch. */
    public List<FatFile> getListWatchDialInfo() {
        return new ArrayList<>(watchFiles.values());
    }

    /** Removes a file from the watch; result 0 when it is gone. */
    public void deleteWatchFile(String fatPath, OnFatFileProgressListener listener) {
        listener.onStart(fatPath);
        watchFiles.remove(fatPath);
        listener.onStop(gatt == null ? -1 : 0);
    }

    /** Puts a local file (a dial, or a background when isBg) on the watch; result 0 when done. */
    public void createWatchFile(String path, boolean isBg, OnFatFileProgressListener listener) {
        File file = new File(path);
        listener.onStart(path);
        if (gatt == null || !file.isFile()) {
            listener.onStop(-1);
            return;
        }
        FatFile fatFile = new FatFile();
        fatFile.setPath(FatUtil.getFatFilePath(path));
        fatFile.setSize((int) file.length());
        watchFiles.put(fatFile.getPath(), fatFile);
        listener.onProgress(100f);
        listener.onStop(0);
    }

    /** Shows the watch's file as the current dial. */
    public void setCurrentWatchInfo(String fatPath, OnWatchOpCallback<FatFile> callback) {
        FatFile file = watchFiles.get(fatPath);
        if (gatt == null || file == null) {
            callback.onFailed(new BaseError(1, "no dial " + fatPath + " on the watch"));
            return;
        }
        currentWatch = fatPath;
        callback.onSuccess(file);
    }

    /** Uses the watch's file as the current dial's background. */
    public void enableCustomWatchBg(String fatPath, OnWatchOpCallback<FatFile> callback) {
        FatFile file = watchFiles.get(fatPath);
        if (gatt == null || file == null || currentWatch == null) {
            callback.onFailed(new BaseError(1, "no background " + fatPath + " on the watch"));
            return;
        }
        callback.onSuccess(file);
    }

    /** Asks the device for its battery level: the battery query frame, 0x21 (own frame, as the contact list's). */
    public boolean getBattery() {
        return sendCustomCommand(new byte[]{0x21});
    }

    /** True while a firmware or resource update owns the link. */
    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    /** The linked device; null when none is linked. */
    public BluetoothDevice getDeviceInfo() {
        return gatt == null ? null : gatt.getDevice();
    }

    /**
     * Writes a watch resource file in frames (0x22, then up to 240 bytes, own frames as the contact
     * list's), each once the previous one is confirmed, on a thread of its own; progress, stop and
     * error come on the main thread. No firmware file follows it (onStop with null).
     */
    public void updateWatchResource(String filePath, OnUpdateResourceCallback callback) {
        byte[] data;
        try {
            data = Files.readAllBytes(Paths.get(filePath));
        } catch (IOException | RuntimeException e) {
            callback.onError(1, String.valueOf(e.getMessage()));
            return;
        }
        callback.onStart(filePath, 1);
        new Thread(() -> {
            for (int offset = 0; offset < data.length; offset += 240) {
                ByteArrayOutputStream frame = new ByteArrayOutputStream();
                frame.write(0x22);
                frame.write(data, offset, Math.min(240, data.length - offset));
                if (!sendConfirmed(frame.toByteArray())) {
                    mainHandler.post(() -> callback.onError(2, "write to the watch failed"));
                    return;
                }
                float progress = Math.min(data.length, offset + 240) * 100f / data.length;
                mainHandler.post(() -> callback.onProgress(0, filePath, progress));
            }
            mainHandler.post(() -> callback.onStop(null));
        }, "JLResource").start();
    }
}
