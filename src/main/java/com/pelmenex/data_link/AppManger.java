package com.pelmenex.data_link;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, oldest first. It follows the screens from its first use on, so the
 * application gets it once when it starts.
 */
public final class AppManger implements Application.ActivityLifecycleCallbacks {

    private static AppManger instance;
    private final List<Activity> activities = new ArrayList<>();

    private AppManger() {
    }

    public static synchronized AppManger getAppManager() {
        if (instance == null) {
            instance = new AppManger();
            ActivityThread.currentApplication().registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /** The open screen of this class, or null. */
    public Activity getActivity(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /** True when the screen on top is of this class. */
    public boolean isLastActivity(Class<?> cls) {
        return !activities.isEmpty() && activities.get(activities.size() - 1).getClass().equals(cls);
    }

    /** Closes every open screen but the given one. */
    public void finishAllActivity(Activity keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != keep && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
