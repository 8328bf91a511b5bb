package com.pelmenex.device_module.device_firmware_upgrade;

import android.text.TextUtils;

import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;

/**
 * Firmware flags of the current device, kept in the preferences under its Bluetooth name: whether
 * a newer firmware (or a settings item's upgrade) waits, and the newest firmware's notes.
 */
public class DeviceUtil {

    private static final String FIRMWARE_TAG = "com.pelmenex.Firmware_Tag_";
    private static final String FIRMWARE_CONTENT = "com.pelmenex.Firmware_Content_";
    private static final String DEVICE_SET_TAG = "com.pelmenex.Device_Set_Tag_";

    /** Device type sent with a firmware check: 1 for a named (bound) device, 0 for none. */
    public static int device_type(String bluetoothName) {
        return TextUtils.isEmpty(bluetoothName) ? 0 : 1;
    }

    public static void saveFirmwareTag(boolean show) {
        PrefUtil.save(ContextUtil.app, FIRMWARE_TAG + ContextUtil.getMyCacheDevice(), show);
    }

    public static boolean isFirmwareTag() {
        return PrefUtil.getBoolean(ContextUtil.app, FIRMWARE_TAG + ContextUtil.getMyCacheDevice());
    }

    public static void saveFirmwareContent(String content) {
        PrefUtil.save(ContextUtil.app, FIRMWARE_CONTENT + ContextUtil.getMyCacheDevice(), content == null ? "" : content);
    }

    public static void saveDeviceSetTag(String item, boolean show) {
        PrefUtil.save(ContextUtil.app, DEVICE_SET_TAG + item + ContextUtil.getMyCacheDevice(), show);
    }

    public static boolean isDeviceSetTag(String item) {
        return PrefUtil.getBoolean(ContextUtil.app, DEVICE_SET_TAG + item + ContextUtil.getMyCacheDevice());
    }
}
