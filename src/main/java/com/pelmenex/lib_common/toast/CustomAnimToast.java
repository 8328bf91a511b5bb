package com.pelmenex.lib_common.toast;

import android.app.Activity;
import android.widget.Toast;

/** A short toast over the screen, marked as a success (✓) or a failure (✗). */
public final class CustomAnimToast {

    private CustomAnimToast() {
    }

    public static void makeText(Activity activity, String text, boolean success) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String mark = success ? "\u2713 " : "\u2717 ";
        activity.runOnUiThread(() -> Toast.makeText(activity, mark + text, Toast.LENGTH_SHORT).show());
    }
}
