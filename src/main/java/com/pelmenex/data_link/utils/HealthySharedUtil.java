package com.pelmenex.data_link.utils;

import android.content.Context;

/** Reads how the user signed in (1: e-mail and password, the default). */
public class HealthySharedUtil {

    public static final String KEY_LOGIN_TYPE = "login_type";

    private final PreferenceUtility preferences;

    public HealthySharedUtil(Context context) {
        preferences = new PreferenceUtility(context);
    }

    public int getLoginType() {
        return preferences.getPreferences().getInt(KEY_LOGIN_TYPE, 1);
    }
}
