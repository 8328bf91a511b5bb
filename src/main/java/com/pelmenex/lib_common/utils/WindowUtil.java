package com.pelmenex.lib_common.utils;

import android.annotation.SuppressLint;
import android.app.ActivityThread;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/** Status and navigation bar helpers. */
public final class WindowUtil {

    private WindowUtil() {
    }

    /** Height of the status bar in pixels (0 when the system has none). */
    @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
    public static int getStatusBarHeight() {
        Resources resources = ActivityThread.currentApplication().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Hides the navigation bar until the user swipes it back. */
    public static void hideNavigationBar(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /** Lays the screen out under a see-through status bar (full-screen maps). */
    public static void setTopWindows(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
