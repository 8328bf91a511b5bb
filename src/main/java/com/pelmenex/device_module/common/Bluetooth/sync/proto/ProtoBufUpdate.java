package com.pelmenex.device_module.common.Bluetooth.sync.proto;

import android.os.Handler;
import android.os.Looper;

import com.pelmenex.ble_module.task.ThreadExecutorManager;
import com.pelmenex.data_link.eventbus.DialProgressEvent;
import com.pelmenex.data_link.eventbus.ProFileUpProgressEvent;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

/**
 * Writes a file (watch face, blood-pressure module firmware) to a protobuf band through its write
 * queue, telling the screens how far it got with DialProgressEvent (a face) or ProFileUpProgressEvent
 * (BP firmware): progress while writing, then (100, ok) for firmware; for a face (0, not ok, clear) when
 * the band is ready for its bytes and a plain 100 once they are out, after which the face's command goes
 * to the band, whose answer (ProtoBufDataParsePresenter) ends the write with (100, ok).
 */
public class ProtoBufUpdate {
    /** startUpdateDial / beginWriteBp answers: started, band not linked, a write is under way. */
    public static final int STARTED = 0;
    public static final int DISCONNECTED = 1;
    public static final int BUSY = 2;
    /** Chunks queued per step (the queue takes 64); each chunk takes the queue about 15 ms. */
    private static final int CHUNKS_PER_STEP = 16;
    private static final long MS_PER_CHUNK = 15;

    private static final ProtoBufUpdate INSTANCE = new ProtoBufUpdate();
    private volatile boolean writing;
    private volatile boolean stop;
    /** Counts the writes begun: a writer whose count is no longer the latest has been stopped. */
    private volatile int generation;

    public static ProtoBufUpdate getInstance() {
        return INSTANCE;
    }

    /**
     * Readies a face's write (its callers pass the face's file, written by beginWriteDial): the band
     * is then ready for its bytes (a clear event, told on the main thread after this call returns, as
     * the band's answer would be, so the caller has kept the file by then).
     */
    public int startUpdateDial(byte[] file) {
        if (!BluetoothOperation.isConnected()) return DISCONNECTED;
        if (writing) return BUSY;
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new DialProgressEvent(0, false, true)));
        return STARTED;
    }

    public void beginWriteDial(byte[] file) {
        write(file, false);
    }

    /** The watch's own firmware goes the same way as the BP module's, with the same progress events. */
    public int beginWriteFirmware(byte[] file) {
        return beginWriteBp(file);
    }

    public int beginWriteBp(byte[] file) {
        if (!BluetoothOperation.isConnected()) return DISCONNECTED;
        if (writing) return BUSY;
        write(file, true);
        return STARTED;
    }

    private void write(byte[] file, boolean bp) {
        writing = true;
        stop = false;
        final int gen = ++generation;
        new Thread(() -> {
            ThreadExecutorManager queue = ThreadExecutorManager.getInstance();
            int step = Math.max(1, queue.getProtobufMtu() * CHUNKS_PER_STEP);
            for (int from = 0; from < file.length && !stopped(gen); from += step) {
                int to = Math.min(file.length, from + step);
                queue.addProtobufFileWriteData(Arrays.copyOfRange(file, from, to));
                // The queue holds 64 tasks and a full queue holds the writer back: the next step waits until this one went out.
                try {
                    do {
                        Thread.sleep(MS_PER_CHUNK);
                    } while (queue.getQueueSize() > 0 && !stopped(gen));
                } catch (InterruptedException e) {
                    stop = true;
                }
                if (!stopped(gen) && to < file.length) {
                    int progress = (int) (to * 100L / file.length);
                    EventBus.getDefault().post(bp ? new ProFileUpProgressEvent(progress, false) : new DialProgressEvent(progress, false, false));
                }
            }
            if (!stopped(gen)) EventBus.getDefault().post(bp ? new ProFileUpProgressEvent(100, true) : new DialProgressEvent(100, false, false));
            if (gen == generation) writing = false;
        }, "ProtoBufUpdate").start();
    }

    private boolean stopped(int gen) {
        return stop || gen != generation;
    }

    /** Stops a face's write: what is not yet queued is dropped. */
    public void stopWriteDial() {
        stop = true;
        ThreadExecutorManager.getInstance().clearQueue();
        writing = false;
    }

    /** Stops a write that went wrong (e.g. it took too long). */
    public void stopWriteError() {
        stopWriteDial();
    }
}
