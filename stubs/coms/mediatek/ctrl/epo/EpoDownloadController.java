// Stand-in for the MediaTek wearable SDK (coms.mediatek.ctrl.epo.EpoDownloadController): sends
// dial data to a MediaTek watch over the SDK's own link. The watch is a device and the tree holds no
// link of its own to it, so this plain stand-in takes the bytes and tells the listeners the share
// sent, a step at a time, and the result (0: done), as the SDK does while it sends them.
package coms.mediatek.ctrl.epo;

import java.util.concurrent.CopyOnWriteArrayList;

public class EpoDownloadController {
    private static final EpoDownloadController INSTANCE = new EpoDownloadController();
    private static final CopyOnWriteArrayList<EpoDownloadChangeListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final int STEP = 1024;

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
        for (int sent = 0; sent < data.length; ) {
            sent = Math.min(data.length, sent + STEP);
            for (EpoDownloadChangeListener listener : LISTENERS) {
                listener.notifyProgressChanged((float) sent / data.length);
            }
        }
        for (EpoDownloadChangeListener listener : LISTENERS) {
            listener.notifyDownloadResult(0);
        }
    }

    /** Nothing is left to stop: the bytes were taken when they were given. */
    public void cancelWriteDial() {
    }
}
