package com.pelmenex.vitality.wxUtil;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's one handle on WeChat (the served WeChat SDK) for log-in and pay. The app's WeChat id
 * is not known, so it registers the same placeholder id the pay request names; log-in and pay
 * answers come back only from a WeChat app that knows the id, so without one nothing is paid.
 */
public class WxAPI {
    public static final String APP_ID = "YOUR_WX_APP_ID";
    private static IWXAPI api;

    public static synchronized IWXAPI getIwxapi(Context context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
            api.registerApp(APP_ID);
        }
        return api;
    }
}
