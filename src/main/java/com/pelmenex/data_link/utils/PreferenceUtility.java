/*
 * Opens the one private settings file named PREF_NAME and offers raw access plus two single-key
 * writes, each stored with apply(), which does not wait for the disk write.
 */
package com.pelmenex.data_link.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app-wide settings file (uid, e-mail, login state, units ...) shared by all modules. */
public class PreferenceUtility {

    public static final String PREF_NAME = "global_user_data";

    private final SharedPreferences preferences;

    public PreferenceUtility(Context context) {
        // The application context keeps a long-lived instance from holding on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void updateLongValueWithKey(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void updateStrValueWithKey(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
