package com.pelmenex.data_link.weight;

/**
 * Entry for other modules to the user's body-fat scale. The app holds no scale binding (the scale
 * module is not part of it), so no user has a scale.
 */
public final class ModuleRouteWeightService {

    private static final ModuleRouteWeightService INSTANCE = new ModuleRouteWeightService();

    private ModuleRouteWeightService() {
    }

    public static ModuleRouteWeightService getInstance() {
        return INSTANCE;
    }

    /** The MAC of the user's bound scale, or null. */
    public String getScaleMac(long uid) {
        return null;
    }
}
