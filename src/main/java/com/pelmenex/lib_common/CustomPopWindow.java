/*
 * Wraps a focusable PopupWindow built from a PopupWindowBuilder's settings; create copies those
 * settings once. When dimming is on, showing lowers the alpha of the whole host activity window,
 * and the dismiss listener sets it back to 1. Dimming needs an Activity context; with any other
 * context it is turned off and the popup only shows.
 */
package com.pelmenex.lib_common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/** A popup with a given view and size that can dim the screen behind it while it shows. */
public class CustomPopWindow {

    private final PopupWindow popupWindow;
    private final Activity activity;
    private final boolean darkBackground;
    private final float darkAlpha;

    private CustomPopWindow(PopupWindowBuilder builder) {
        // The final true makes the popup focusable, so it takes key input such as back while it
        // shows.
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height, true);
        popupWindow.setOutsideTouchable(builder.outsideDismiss);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only an Activity has a window whose alpha can be changed here; any other context leaves
        // this null.
        activity = builder.context instanceof Activity ? (Activity) builder.context : null;
        // Forced off without an activity, so setScreenAlpha never reaches activity.getWindow() on
        // null.
        darkBackground = builder.darkBackground && activity != null;
        darkAlpha = builder.darkAlpha;
        // Runs on every dismissal, by dissmiss or by an outside touch; setScreenAlpha returns at
        // once when there is no dimming.
        popupWindow.setOnDismissListener(() -> setScreenAlpha(1f));
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (darkBackground) {
            // Dims before showing; with the default 0.7 the activity window stays 70% opaque
            // behind the popup.
            setScreenAlpha(darkAlpha);
        }
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    private void setScreenAlpha(float alpha) {
        // Guards both the dimming and the restore, so a popup without dimming never touches the
        // window.
        if (!darkBackground) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private boolean darkBackground;
        /**
         * Used only when enableBackgroundDark(true) is set.
         */
        private float darkAlpha = 0.7f;
        /**
         * On by default: a touch outside the popup closes it.
         */
        private boolean outsideDismiss = true;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            this.darkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            this.darkBackground = dark;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            this.outsideDismiss = dismiss;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
