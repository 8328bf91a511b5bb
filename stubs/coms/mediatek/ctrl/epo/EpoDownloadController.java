// Stand-in for the MediaTek wearable SDK (coms.mediatek.ctrl.epo.EpoDownloadController): sends
// dial data to a MediaTek watch. The watch is a device and none is connected here, so this plain
// stand-in sends nothing and so reports no progress; it keeps the listeners it is given.
package coms.mediatek.ctrl.epo;

import java.util.concurrent.CopyOnWriteArrayList;

public class EpoDownloadController {
    private static final EpoDownloadController INSTANCE = new EpoDownloadController();
    private static final CopyOnWriteArrayList<EpoDownloadChangeListener> LISTENERS = new CopyOnWriteArrayList<>();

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
    }

    public void cancelWriteDial() {
    }
}
