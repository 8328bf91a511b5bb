// Stand-in for CameraX's androidx.camera.view.PreviewView: with no camera (a device) it stays an empty frame,
// no camera asks its surface provider for a surface, and the frame it hands out (getBitmap) is plain grey.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() { };

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** What a Preview use case draws this view's frames through. */
    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    /** The frame shown, at the view's size (480 x 640 before it is laid out). */
    public Bitmap getBitmap() {
        Bitmap frame = Bitmap.createBitmap(getWidth() > 0 ? getWidth() : 480, getHeight() > 0 ? getHeight() : 640,
                Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        return frame;
    }
}
