/*
 * Each call returns a new repository holding the given context; nothing is cached, so every caller
 * gets its own instance.
 */
package com.pelmenex.sport_module.ui.repository;

import android.content.Context;

/** Hands the data screens their repositories. */
public class DataRepositoryHelper {
    public static HeartDataRepository getHeartDataRepository(Context context) {
        return new HeartDataRepository(context);
    }

    public static BloodOxygenDataRepository getBloodOxygenDataRepository(Context context) {
        return new BloodOxygenDataRepository(context);
    }
}
