package com.pelmenex.data_link;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;

/**
 * Opens screens of other modules by class name, so this module needs none of them to build.
 */
public final class RouteUtils {

    /** The app's main screen with the data, device and "my" tabs. */
    public static final String MAIN_ACTIVITY = "com.pelmenex.healthy.MainActivity";
    public static final String SOS_GPS_ACTIVITY = "com.pelmenex.sport_module.ui.gps4g.SosGpsActivity";
    public static final String BP_MEASURE_ACTIVITY = "com.pelmenex.sport_module.ui.blood.BPMeasureGuideActivity";
    /** First-time blood pressure calibration; it goes on to the measurement when done. */
    public static final String BP_SETTING_ACTIVITY = "com.pelmenex.sport_module.ui.blood.BpMeasureAdjustActivity";

    private RouteUtils() {
    }

    private static Intent intent(String className) {
        Context context = ActivityThread.currentApplication();
        return new Intent().setClassName(context, className).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static void start(Intent intent) {
        ActivityThread.currentApplication().startActivity(intent);
    }

    /** Opens the main screen in a fresh task (after start-up, sign-in or setup). */
    public static void startAPPMainActivitry() {
        start(intent(MAIN_ACTIVITY).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** Brings the main screen to the top, closing the screens above it. */
    public static void startAPPMainActivitryTop() {
        start(intent(MAIN_ACTIVITY).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /** Shows where an SOS or geofence alarm of a 4G watch happened. */
    public static void startSosGpsActivity(int type, String gps, long time) {
        start(intent(SOS_GPS_ACTIVITY).putExtra("type", type).putExtra("location", gps).putExtra("time", time));
    }

    public static void startMeasureActivity(String model) {
        start(intent(BP_MEASURE_ACTIVITY).putExtra("model", model));
    }

    public static void startBloodSettingActivity(String model) {
        start(intent(BP_SETTING_ACTIVITY).putExtra("model", model));
    }
}
