// Stand-in for the MediaTek wearable SDK (coms.mediatek.ctrl.epo.EpoDownloadController): sends
// dial data to a MediaTek watch over the SDK's own link. The watch is a device and the tree holds no
// link of its own to it, so this plain stand-in sends the bytes on its own thread, a step each
// link interval, and tells the listeners the share sent and the result (0: done), as the SDK does.
package coms.mediatek.ctrl.epo;

import java.util.concurrent.CopyOnWriteArrayList;

public class EpoDownloadController {
    private static final EpoDownloadController INSTANCE = new EpoDownloadController();
    private static final CopyOnWriteArrayList<EpoDownloadChangeListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final int STEP = 1024;
    private static final long INTERVAL_MS = 100;
    private volatile Thread sending;

    public static EpoDownloadController getInstance() {
        return INSTANCE;
    }

    public static void addListener(EpoDownloadChangeListener listener) {
        LISTENERS.addIfAbsent(listener);
    }

    public static void removeListener(EpoDownloadChangeListener listener) {
        LISTENERS.remove(listener);
    }

    public void writeCustomDialBytes(byte[] data) {
        Thread thread = new Thread(() -> {
            try {
                for (int sent = 0; sent < data.length; ) {
                    Thread.sleep(INTERVAL_MS);
                    sent = Math.min(data.length, sent + STEP);
                    for (EpoDownloadChangeListener listener : LISTENERS) {
                        listener.notifyProgressChanged((float) sent / data.length);
                    }
                }
            } catch (InterruptedException stopped) {
                return;
            }
            for (EpoDownloadChangeListener listener : LISTENERS) {
                listener.notifyDownloadResult(0);
            }
        }, "epo-dial-write");
        sending = thread;
        thread.start();
    }

    /** Stops a send under way; what the watch took stays taken. */
    public void cancelWriteDial() {
        Thread thread = sending;
        if (thread != null) thread.interrupt();
    }
}
