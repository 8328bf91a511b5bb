/*
 * Hides the status bar of one activity's window by turning on its full-screen flag.
 */
package com.pelmenex.my_module.utility;

import android.app.Activity;
import android.view.WindowManager;

/** Status bar helpers for full-screen pages. */
public final class StatusbarHelper {
    private StatusbarHelper() {
    }

    public static void hideStatusBar(Activity activity) {
        // Passing the flag as its own mask leaves all other window flags unchanged.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
