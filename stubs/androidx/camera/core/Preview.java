// Stand-in for CameraX's androidx.camera.core.Preview: the use case that streams a bound camera's frames to the
// surface its SurfaceProvider gives (a PreviewView's).
package androidx.camera.core;

public final class Preview {
    /** Gives the surface a bound camera's frames are drawn on. */
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
