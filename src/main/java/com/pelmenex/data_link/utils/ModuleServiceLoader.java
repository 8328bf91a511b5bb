package com.pelmenex.data_link.utils;

import android.app.ActivityThread;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Creates another module's service by class name and initialises it, so that this module builds
 * without it. Gives null when that module's class is not in the app.
 */
public final class ModuleServiceLoader {

    private ModuleServiceLoader() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends IProvider> T load(String className) {
        try {
            T service = (T) Class.forName(className).getDeclaredConstructor().newInstance();
            service.init(ActivityThread.currentApplication());
            return service;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
