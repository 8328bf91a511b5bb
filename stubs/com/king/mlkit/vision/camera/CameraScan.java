// Stand-in for the jenly1314 MLKit camera core (com.king.mlkit.vision.camera.CameraScan). The camera
// is a device, so this plain stand-in captures no frames; it passes results handed to deliver() on
// to the listener while analysis is on.
package com.king.mlkit.vision.camera;

public class CameraScan<T> {
    public interface OnScanResultCallback<T> {
        void onScanResultCallback(AnalyzeResult<T> result);
    }

    private final OnScanResultCallback<T> callback;
    private boolean analyzeImage = true;

    public CameraScan(OnScanResultCallback<T> callback) {
        this.callback = callback;
    }

    public CameraScan<T> setAnalyzeImage(boolean analyze) {
        analyzeImage = analyze;
        return this;
    }

    public boolean isAnalyzeImage() {
        return analyzeImage;
    }

    public void deliver(T result) {
        if (analyzeImage) {
            callback.onScanResultCallback(new AnalyzeResult<>(result));
        }
    }
}
