package com.pelmenex.lib_common.log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One background thread on which log and data files are written, in order. */
public final class SingleThreadUtil {

    private static final ExecutorService LOG_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "log-writer");
        thread.setDaemon(true);
        return thread;
    });

    private SingleThreadUtil() {
    }

    public static ExecutorService getLogSingleThread() {
        return LOG_THREAD;
    }
}
