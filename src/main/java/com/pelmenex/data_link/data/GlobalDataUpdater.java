/*
 * Writes user settings into the SharedPreferences that GlobalUserDataFetcher.prefs(context)
 * returns, one key per setter; apply() updates the in-memory values at once and saves to disk in
 * the background, so a later read in the same process sees the new value. The first seven setters
 * use GlobalUserDataFetcher's key constants, and the rest use literal key strings.
 */
package com.pelmenex.data_link.data;

import android.content.Context;

import com.pelmenex.data_link.enumtype.EnumMeasureUnit;
import com.pelmenex.data_link.enumtype.EnumTemperature;

import static com.pelmenex.data_link.data.GlobalUserDataFetcher.prefs;

/** Writes the app-wide user settings that GlobalUserDataFetcher reads. */
public final class GlobalDataUpdater {

    /**
     * Holds only static setters, so the private constructor keeps it from being instantiated.
     */
    private GlobalDataUpdater() {
    }

    public static void setLoginStatus(Context context, int status) {
        prefs(context).edit().putInt(GlobalUserDataFetcher.KEY_LOGIN_STATUS, status).apply();
    }

    public static void setEmail(Context context, String email) {
        prefs(context).edit().putString(GlobalUserDataFetcher.KEY_EMAIL, email).apply();
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
        prefs(context).edit().putBoolean(GlobalUserDataFetcher.KEY_AGREE_PRIVACY, agree).apply();
    }

    public static void setMeasureUnit(Context context, EnumMeasureUnit unit) {
        // Stores the enum constant's name(), so renaming a constant stops older saved values from
        // matching; a null unit throws NullPointerException.
        prefs(context).edit().putString(GlobalUserDataFetcher.KEY_MEASURE_UNIT, unit.name()).apply();
    }

    public static void setTemperature(Context context, EnumTemperature unit) {
        prefs(context).edit().putString(GlobalUserDataFetcher.KEY_TEMPERATURE, unit.name()).apply();
    }

    public static void setGoogleFitConnectStatus(Context context, int status) {
        prefs(context).edit().putInt(GlobalUserDataFetcher.KEY_GOOGLE_FIT, status).apply();
    }

    public static void setGoogleHealthConnectStatus(Context context, int status) {
        prefs(context).edit().putInt(GlobalUserDataFetcher.KEY_GOOGLE_HEALTH_CONNECT, status).apply();
    }

    /** The uid that was signed in before the last logout or account deletion. */
    public static void setPrevUid(Context context, long uid) {
        // Literal keys from here on are not shared constants: any code that reads them must spell
        // the same string, or it gets the default value without any error.
        prefs(context).edit().putLong("prev_uid", uid).apply();
    }

    public static void setPrevBindDevice(Context context, String device) {
        prefs(context).edit().putString("prev_bind_device", device).apply();
    }

    public static void setRegisterDate(Context context, String date) {
        prefs(context).edit().putString("register_date", date).apply();
    }

    public static void setUnitSetStatus(Context context, int status) {
        prefs(context).edit().putInt("unit_set_status", status).apply();
    }

    public static void setMineGuideStatus(Context context, int status) {
        prefs(context).edit().putInt("mine_guide_status", status).apply();
    }

    public static void setStravaCode(Context context, String code) {
        prefs(context).edit().putString("strava_code", code).apply();
    }

    public static void setStravaToken(Context context, String token) {
        prefs(context).edit().putString("strava_token", token).apply();
    }
}
