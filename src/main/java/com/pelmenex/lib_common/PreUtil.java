/*
 * Gives named preference files, always opened in private mode through the application context.
 */
package com.pelmenex.lib_common;

import android.content.Context;
import android.content.SharedPreferences;

/** Opens a named private SharedPreferences file. */
public final class PreUtil {

    private PreUtil() {
    }

    public static SharedPreferences getSharedPreferences(String name, Context context) {
        // The application context keeps a short-lived context from being held.
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getSharedEditor(String name, Context context) {
        return getSharedPreferences(name, context).edit();
    }
}
