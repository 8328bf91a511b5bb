/*
 * An eagerly built singleton that holds no state; getMyApplication asks the framework's
 * ActivityThread for the running process's application on each call.
 */
package com.pelmenex.my_module;

import android.app.ActivityThread;
import android.app.Application;

/** Gives this module's code the running application. */
public final class MyInitUtils {
    private static final MyInitUtils INSTANCE = new MyInitUtils();

    private MyInitUtils() {
    }

    public static MyInitUtils getInstance() {
        return INSTANCE;
    }

    public Application getMyApplication() {
        return ActivityThread.currentApplication();
    }
}
