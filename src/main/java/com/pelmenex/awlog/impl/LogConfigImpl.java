package com.pelmenex.awlog.impl;

import com.pelmenex.healthy.BuildConfig;

/** The log switch of AwLog: on in debug builds, and once configLogSwitch(true) is called. */
public final class LogConfigImpl {

    private static final LogConfigImpl INSTANCE = new LogConfigImpl();

    private volatile boolean logOn = BuildConfig.DEBUG || BuildConfig.LOG_DEBUG;

    private LogConfigImpl() {
    }

    public static LogConfigImpl getInstance() {
        return INSTANCE;
    }

    public void configLogSwitch(boolean on) {
        logOn = on;
    }

    public boolean isLogOn() {
        return logOn;
    }
}
