package com.pelmenex.lib_common.views.utils;

import android.app.Activity;
import android.view.WindowManager;

/** Status bar helpers. */
public final class StatusbarUtils {

    private StatusbarUtils() {
    }

    /** Shows the screen full screen, without the status bar. */
    public static void hideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
