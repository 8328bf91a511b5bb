// Stand-in for the MediaTek wearable SDK (coms.mediatek.ctrl.epo.EpoDownloadChangeListener):
// progress of a transfer to the watch.
package coms.mediatek.ctrl.epo;

public interface EpoDownloadChangeListener {
    void notifyProgressChanged(float progress);

    void notifyDownloadResult(int result);

    void notifyConnectionChanged(int state);
}
