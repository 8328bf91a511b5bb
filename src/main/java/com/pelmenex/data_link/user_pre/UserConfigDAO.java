package com.pelmenex.data_link.user_pre;

import android.content.Context;

/**
 * Small numeric settings of the user kept by name (e.g. a data source's step sensitivity), in the
 * app's shared preferences.
 */
public class UserConfigDAO {
    private static final String PREF_NAME = "user_config_dao";

    public static long getOneConfig(Context context, String key, long defaultValue) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static void saveOneConfig(Context context, String key, Number value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putLong(key, value.longValue()).apply();
    }
}
