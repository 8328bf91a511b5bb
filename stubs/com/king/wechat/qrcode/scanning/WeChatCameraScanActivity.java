// Stand-in for WeChatQRCode scanning (com.king.wechat.qrcode.scanning.WeChatCameraScanActivity): an
// activity that shows getLayoutId() and owns a CameraScan whose QR results (lists of texts) reach
// onScanResultCallback. No camera is opened (a device); see CameraScan.
package com.king.wechat.qrcode.scanning;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.king.mlkit.vision.camera.AnalyzeResult;
import com.king.mlkit.vision.camera.CameraScan;

import java.util.List;

public abstract class WeChatCameraScanActivity extends AppCompatActivity {
    private CameraScan<List<String>> cameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        cameraScan = new CameraScan<>(this::onScanResultCallback);
    }

    public int getLayoutId() {
        return 0;
    }

    public CameraScan<List<String>> getCameraScan() {
        return cameraScan;
    }

    public abstract void onScanResultCallback(AnalyzeResult<List<String>> result);
}
