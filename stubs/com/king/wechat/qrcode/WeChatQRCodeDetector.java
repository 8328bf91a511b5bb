// Stand-in for WeChatQRCode (com.king.wechat.qrcode.WeChatQRCodeDetector): loads no detector model
// (there are no camera frames to detect in; see CameraScan).
package com.king.wechat.qrcode;

import android.content.Context;

public final class WeChatQRCodeDetector {
    private WeChatQRCodeDetector() {
    }

    public static void init(Context context) {
    }
}
