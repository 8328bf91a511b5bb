/*
 * Stores and reads single values by key in one private preferences file for the app. Each save
 * opens an editor, writes one value and applies it. Each read returns a fixed default when the key
 * is absent: "", 0, 0L or false. So getString never returns null for a missing key.
 */
package com.pelmenex.device_module.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings of the device part, kept in the app's default shared preferences file.
 */
public class PrefUtil {

    private static SharedPreferences prefs(Context context) {
        // The name "package + _preferences" is the file that Android's default shared preferences
        // use, so values are shared with code that reads them that way.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so an immediate
        // read already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void save(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void save(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void save(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }
}
