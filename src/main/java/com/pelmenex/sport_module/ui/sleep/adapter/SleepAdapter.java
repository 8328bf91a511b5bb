package com.pelmenex.sport_module.ui.sleep.adapter;

/** The day pagers' positions: the last one is today, each one before it a day earlier. */
public final class SleepAdapter {
    private SleepAdapter() {
    }

    public static int getLastPosition() {
        return Integer.MAX_VALUE - 1;
    }
}
