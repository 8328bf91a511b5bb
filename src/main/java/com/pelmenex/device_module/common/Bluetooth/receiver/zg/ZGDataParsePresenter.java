package com.pelmenex.device_module.common.Bluetooth.receiver.zg;

import com.pelmenex.device_module.common.Bluetooth.DeviceInfoSqlUtil;
import com.pelmenex.device_module.common.utils.ContextUtil;

/** What a ZG band told about itself, kept per device and key (DeviceNewInfo). */
public class ZGDataParsePresenter {

    public static void updateZGBaseInfo(String key, String content) {
        DeviceInfoSqlUtil.saveOneJsonSetToTb(key, ContextUtil.getMyCacheDevice(), content);
    }
}
