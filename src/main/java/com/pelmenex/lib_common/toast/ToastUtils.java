/*
 * Funnels every toast through show, which drops null or empty text and uses the application
 * context, so no screen is needed. Off the main thread, the toast is posted to the main looper's
 * handler.
 */
package com.pelmenex.lib_common.toast;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/** Shows a toast from any thread with the application context. */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShortToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(int resId) {
        show(ActivityThread.currentApplication().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final String text, final int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final Context context = ActivityThread.currentApplication();
        // Toasts must be made on a looper thread: the main thread shows the toast at once, and
        // other threads post it to MAIN.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(context, text, duration).show());
        }
    }
}
