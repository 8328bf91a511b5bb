// Stand-in for CameraX's androidx.camera.core.CameraSelector: which of the phone's cameras a use case is bound to.
package androidx.camera.core;

public final class CameraSelector {
    /** The camera on the phone's back. */
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
