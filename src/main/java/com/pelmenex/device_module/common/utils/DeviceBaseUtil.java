package com.pelmenex.device_module.common.utils;

import com.pelmenex.data_link.seq.util.TbDeviceBindUtil;

/**
 * Whether a 4G watch is on line, as the cloud last said (G4DeviceEvent's codes: 1 on line,
 * 0 off line, 2 not activated, -1 not known yet), kept per IMEI where TbDeviceBindUtil keeps it.
 */
public class DeviceBaseUtil {
    private static final int ONLINE = 1;
    private static final int OFFLINE = 0;

    /** Keeps the status the cloud gave for the chosen 4G watch. */
    public static void save4gDeviceOnline(int status) {
        new TbDeviceBindUtil().saveDeviceOnlineStatus(status, ContextUtil.getMyCacheImei());
    }

    public static int getDeviceOnlineStatus(String imei) {
        return new TbDeviceBindUtil().getDeviceOnlineStatus(imei);
    }

    public static int getDeviceOnlineStatus() {
        return getDeviceOnlineStatus(ContextUtil.getMyCacheImei());
    }

    public static boolean device4gIsOnline(String imei) {
        return getDeviceOnlineStatus(imei) == ONLINE;
    }

    public static boolean device4gIsOnline() {
        return device4gIsOnline(ContextUtil.getMyCacheImei());
    }

    /** Only a 4G watch can be off line in the cloud's sense; a Bluetooth watch never is. */
    public static boolean device4gIsOffline() {
        return ContextUtil.is4GDevice() && getDeviceOnlineStatus() == OFFLINE;
    }
}
