/*
 * Runs TimeTask jobs on the main thread after a delay through one shared Handler; cancel removes a
 * pending run before it fires.
 */
package com.pelmenex.ble_module.pelmenex.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Delayed tasks on the main thread that can be cancelled before they run.
 */
public class ThreadUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public abstract static class TimeTask implements Runnable {

        protected abstract void task();

        @Override
        public final void run() {
            task();
        }
    }

    public static void postDelay(TimeTask task, long delayMillis) {
        // Removing first means that reposting the same task restarts its delay instead of queueing
        // a second run.
        HANDLER.removeCallbacks(task);
        HANDLER.postDelayed(task, delayMillis);
    }

    public static void cancel(TimeTask task) {
        HANDLER.removeCallbacks(task);
    }
}
