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

    /** The fall-risk self-assessment of a device: "score&unix seconds", or "" when it has none. */
    public String getFallScore(String device) {
        return preferences.getPreferences().getString("fall_score_" + device, "");
    }

    public void setFallScore(String device, int score, long time) {
        preferences.getPreferences().edit().putString("fall_score_" + device, score + "&" + time).apply();
    }

    /** The answers of that assessment, one JSON list per question joined by "&". */
    public String getFallAnswer(String device) {
        return preferences.getPreferences().getString("fall_answer_" + device, "");
    }

    public void setFallAnswer(String device, String answers) {
        preferences.getPreferences().edit().putString("fall_answer_" + device, answers).apply();
    }
}
