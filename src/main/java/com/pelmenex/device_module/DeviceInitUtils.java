/*
 * Eager singleton whose getMyApplication reads ContextUtil.app on each call, so it returns
 * whatever that field holds at that moment.
 */
package com.pelmenex.device_module;

import android.app.Application;

import com.pelmenex.device_module.common.utils.ContextUtil;

/** The device module's hold on the app. */
public class DeviceInitUtils {
    private static final DeviceInitUtils INSTANCE = new DeviceInitUtils();

    public static DeviceInitUtils getInstance() {
        return INSTANCE;
    }

    public Application getMyApplication() {
        return ContextUtil.app;
    }
}
