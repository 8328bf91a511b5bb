package com.pelmenex.device_module.common.utils;

import android.app.Activity;
import android.content.Intent;

public class UI {

    /** Opens the screen from this activity; nothing when either is missing. */
    public static void startActivity(Activity activity, Class<?> target) {
        if (activity == null || target == null) return;
        activity.startActivity(new Intent(activity, target));
    }
}
