// Stand-in for the JieLi SDK (com.jieli.jl_bt_ota.util.JL_Log): writes to the Android log.
package com.jieli.jl_bt_ota.util;

import android.util.Log;

public final class JL_Log {
    private JL_Log() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
