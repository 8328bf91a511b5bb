/*
 * Reads app-wide user settings from the SharedPreferences that PreferenceUtility supplies, one key
 * per setting, and returns a default when a key is absent. Each getter calls prefs, which builds a
 * new PreferenceUtility, and reads a single value, so nothing is cached between calls. The one
 * setter passes the write on to GlobalDataUpdater.
 */
package com.pelmenex.data_link.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelmenex.data_link.enumtype.EnumMeasureUnit;
import com.pelmenex.data_link.enumtype.EnumTemperature;
import com.pelmenex.data_link.utils.PreferenceUtility;

/** Reads the app-wide user settings that GlobalDataUpdater and PreferenceUtility write. */
public final class GlobalUserDataFetcher {

    /**
     * The key names are package-visible, so other classes in this package can read and write the
     * same entries.
     */
    static final String KEY_UID = "uid";
    static final String KEY_EMAIL = "email";
    static final String KEY_LOGIN_STATUS = "login_status";
    static final String KEY_MEASURE_UNIT = "measure_unit";
    static final String KEY_TEMPERATURE = "temperature_unit";
    static final String KEY_AGREE_PRIVACY = "agree_privacy";
    static final String KEY_GOOGLE_FIT = "google_fit_status";
    static final String KEY_GOOGLE_HEALTH_CONNECT = "google_health_connect_status";

    private GlobalUserDataFetcher() {
    }

    static SharedPreferences prefs(Context context) {
        return new PreferenceUtility(context).getPreferences();
    }

    public static long getCurrentUid(Context context) {
        return prefs(context).getLong(KEY_UID, 0L);
    }

    public static String getEmail(Context context) {
        return prefs(context).getString(KEY_EMAIL, "");
    }

    /** 0: signed out, 1: signed up, profile next, 2: profile done, goals next, 3: done. */
    public static int getLoginStatus(Context context) {
        return prefs(context).getInt(KEY_LOGIN_STATUS, 0);
    }

    public static boolean getAgreePrivacy(Context context) {
        return prefs(context).getBoolean(KEY_AGREE_PRIVACY, false);
    }

    public static EnumMeasureUnit getPreferredMeasureUnit(Context context) {
        // If the stored name is not an EnumMeasureUnit constant, valueOf throws
        // IllegalArgumentException; an absent key gives Metric.
        return EnumMeasureUnit.valueOf(prefs(context).getString(KEY_MEASURE_UNIT, EnumMeasureUnit.Metric.name()));
    }

    public static void setPreferredMeasureUnit(Context context, EnumMeasureUnit unit) {
        // The write is done by GlobalDataUpdater. getPreferredMeasureUnit sees the new value only
        // if that write uses KEY_MEASURE_UNIT in the same preferences.
        GlobalDataUpdater.setMeasureUnit(context, unit);
    }

    public static EnumTemperature getPreferredTemperature(Context context) {
        // As with the measure unit, an unknown stored name throws, and an absent key gives
        // Centigrade.
        return EnumTemperature.valueOf(prefs(context).getString(KEY_TEMPERATURE, EnumTemperature.Centigrade.name()));
    }

    /** The Strava link's token; empty when Strava is not linked. */
    public static String getStravaToken(Context context) {
        // This key is written inline rather than as one of the KEY_ constants, so renaming it
        // means changing it here as well.
        return prefs(context).getString("strava_token", "");
    }

    /**
     * Both connect statuses read 0 when their key has never been written.
     */
    public static int getGoogleFitConnectStatus(Context context) {
        return prefs(context).getInt(KEY_GOOGLE_FIT, 0);
    }

    public static int getGoogleHealthConnectStatus(Context context) {
        return prefs(context).getInt(KEY_GOOGLE_HEALTH_CONNECT, 0);
    }
}
