/*
 * Shows a short toast on the activity's UI thread, so it may be called from any thread. The toast
 * is dropped when the activity is null or already finishing.
 */
package com.pelmenex.lib_common.toast;

import android.app.Activity;
import android.widget.Toast;

/** A short toast shown over the given screen. */
public final class CustomToast {

    private CustomToast() {
    }

    public static void makeText(Activity activity, String text) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_SHORT).show());
    }
}
