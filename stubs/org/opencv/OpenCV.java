// Stand-in for the OpenCV loader used by WeChatQRCode (org.opencv.OpenCV): no native OpenCV is
// loaded, as no camera frames are analysed (see com.king.mlkit.vision.camera.CameraScan).
package org.opencv;

import android.content.Context;

public final class OpenCV {
    private OpenCV() {
    }

    public static void initAsync(Context context) {
    }
}
