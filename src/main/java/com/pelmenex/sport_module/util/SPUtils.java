/*
 * Each call opens the private "sport_module" preferences. save writes a long with apply, so the
 * write to disk happens in the background. getLong returns 0 for a key that was never saved.
 */
package com.pelmenex.sport_module.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values of the sport screens kept in shared preferences (file "sport_module").
 */
public class SPUtils {
    public static final String TODAY_UI_First_Update = "today_ui_first_update";
    public static final String Stress_Data_Request_Time = "stress_data_request_time";
    private static final String FILE_NAME = "sport_module";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }
}
