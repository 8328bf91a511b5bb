package com.pelmenex.awlog;

import android.util.Log;

import com.pelmenex.awlog.impl.LogConfigImpl;

/**
 * The app's log: a tag and any value (printed with String.valueOf) to logcat, while the log switch
 * (LogConfigImpl, on in debug builds, turned on by the hidden taps in About) is on.
 */
public final class AwLog {

    private AwLog() {
    }

    public static void v(String tag, Object msg) {
        print(Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, Object msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, Object msg) {
        print(Log.INFO, tag, msg);
    }

    public static void w(String tag, Object msg) {
        print(Log.WARN, tag, msg);
    }

    public static void e(String tag, Object msg) {
        print(Log.ERROR, tag, msg);
    }

    private static void print(int priority, String tag, Object msg) {
        if (!LogConfigImpl.getInstance().isLogOn()) {
            return;
        }
        String text = msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg);
        Log.println(priority, tag == null ? "AwLog" : tag, text);
    }
}
