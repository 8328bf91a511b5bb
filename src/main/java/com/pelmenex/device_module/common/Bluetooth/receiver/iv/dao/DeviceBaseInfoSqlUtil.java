package com.pelmenex.device_module.common.Bluetooth.receiver.iv.dao;

import android.content.Context;

import com.pelmenex.device_module.common.Bluetooth.DeviceInfoSqlUtil;
import com.pelmenex.device_module.common.utils.ContextUtil;

/** What an IV band told about itself, kept per device and key (DeviceNewInfo). */
public class DeviceBaseInfoSqlUtil {

    public static void updateDeviceBaseInfo(Context context, String key, String content) {
        DeviceInfoSqlUtil.saveOneJsonSetToTb(key, ContextUtil.getMyCacheDevice(), content);
    }
}
