package com.pelmenex.data_link.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted when stored health data changed; type is the home card to refresh (-1: all cards, 0 steps,
 * 1 sleep, 2 heart rate, 9 AF, 17 location, 25 Chinese medicine; other codes name a screen's data).
 */
public class HealthDataEventBus {

    public static final int TYPE_ALL = -1;
    public static final int TYPE_STEP = 0;
    public static final int TYPE_SLEEP = 1;
    public static final int TYPE_HEART = 2;
    public static final int TYPE_AF = 9;
    public static final int TYPE_LOCATION = 17;
    public static final int TYPE_MEDICINE = 25;

    private final int type;
    private String date;

    public HealthDataEventBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The day (yyyyMMdd) whose data changed, when the poster names one. */
    public String getDate() {
        return date;
    }

    private static void post(int type) {
        EventBus.getDefault().post(new HealthDataEventBus(type));
    }

    public static void updateAllUI() {
        post(TYPE_ALL);
    }

    public static void updateAllDataEvent() {
        post(TYPE_ALL);
    }

    public static void updateHealthStepEvent() {
        post(TYPE_STEP);
    }

    public static void updateHealthSleepEvent() {
        post(TYPE_SLEEP);
    }

    public static void updateHealthHeartEvent() {
        post(TYPE_HEART);
    }

    public static void update4gGpsEvent() {
        post(TYPE_LOCATION);
    }

    public static void updateMedicineEvent() {
        post(TYPE_MEDICINE);
    }

    public static void updateAfEvent(String date) {
        HealthDataEventBus event = new HealthDataEventBus(TYPE_AF);
        event.date = date;
        EventBus.getDefault().post(event);
    }
}
