/*
 * Persists per-device information, namely firmware model and version, battery level and JSON
 * setting strings, as DeviceNewInfo rows through LitePal, with each row identified by its
 * data_from and key columns. Some savers upsert with saveOrUpdate over data_from, sdk_type and
 * key. Others look the row up by data_from and key and then either save a new row or update the
 * found one. Readers look up by data_from and key only, and return an empty string or 0 when
 * nothing is stored. Saving a battery level also posts an UpdateConfigUI event on the default
 * EventBus.
 */
package com.pelmenex.device_module.common.Bluetooth;

import android.text.TextUtils;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.ble_module.pelmenex.bean.FMdeviceInfo;
import com.pelmenex.ble_module.jieli_ble.bean.JLDeviceInfo;
import com.pelmenex.device_module.common.sql.DeviceNewInfo;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.device_module.device_setting.configure.DeviceSettingLocal;
import com.pelmenex.device_module.device_setting.configure.eventbus.UpdateConfigUI;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

/**
 * 蓝牙连接时的各种设备信息保存与读取工具
 */

public class DeviceInfoSqlUtil {
    /**
     * 杰里设备 ---> 保存机型名称与固件版本
     */
    public static void saveJLModelToTb(String dataFrom, JLDeviceInfo jlDeviceInfo) {
        // The firmware info is serialised to JSON and stored as the row's content, so
        // getJLModelFromTb returns that JSON string rather than a bare model name.
        FMdeviceInfo fMdeviceInfo = new FMdeviceInfo();
        fMdeviceInfo.setModel(jlDeviceInfo.getModel());
        fMdeviceInfo.setSwversion(jlDeviceInfo.getSwVersion());

        DeviceNewInfo deviceInfo = new DeviceNewInfo();
        deviceInfo.setKey("com.pelmenex.Firmware_Information");
        // sdk_type is fixed at 8 here and is part of the upsert condition below, so saving again
        // for the same dataFrom replaces this row instead of adding another.
        deviceInfo.setSdk_type(8);
        // Timestamps are stored in seconds, not milliseconds.
        deviceInfo.setSave_time(System.currentTimeMillis() / 1000);
        deviceInfo.setData_from(dataFrom);
        deviceInfo.setContent(JsonUtils.toJson(fMdeviceInfo));
        deviceInfo.saveOrUpdate(
                "data_from=? and sdk_type=? and key=?",
                dataFrom,
                String.valueOf(8),
                "com.pelmenex.Firmware_Information");
    }

    /**
     * 杰里设备 ---> 读取机型名称与固件版本
     */
    public static String getJLModelFromTb(String dataFrom) {
        // The lookup ignores sdk_type, so it matches any row with this dataFrom and key; an empty
        // string means nothing has been saved.
        DeviceNewInfo deviceInfo = DataSupport.where(
                "data_from=? and key=?", dataFrom, "com.pelmenex.Firmware_Information").findFirst(DeviceNewInfo.class);
        if (deviceInfo == null) return "";
        return deviceInfo.getContent();
    }

    /**
     * 保存电量到数据库
     */
    public static void saveBatteryToTb(String dataFrom, int sdkType, int battery) {
        AwLog.i("DevLog", "保存电量的结果: " + dataFrom + " == " + battery);
        DeviceNewInfo deviceInfo = new DeviceNewInfo();
        deviceInfo.setKey("com.pelmenex.Firmware_Battery");
        deviceInfo.setData_from(dataFrom);
        deviceInfo.setSdk_type(sdkType);
        deviceInfo.setContent(String.valueOf(battery));
        deviceInfo.setSave_time(System.currentTimeMillis() / 1000);
        deviceInfo.saveOrUpdate(
                "data_from=? and sdk_type=? and key=?",
                dataFrom,
                String.valueOf(sdkType),
                "com.pelmenex.Firmware_Battery");
        // Posted only after the write, so listeners that reload the battery from the table see the
        // new value.
        EventBus.getDefault().post(new UpdateConfigUI("UpdateConfigUI.Config_Battery_Update"));
    }

    /**
     * 数据库读取电量
     */
    public static int getBatteryFromTb(String dataFrom) {
        DeviceNewInfo deviceInfo = DataSupport.where(
                "data_from=? and key=?", dataFrom, "com.pelmenex.Firmware_Battery").findFirst(DeviceNewInfo.class);
        // A missing row or empty content reads as 0; non-numeric content makes parseInt throw
        // NumberFormatException.
        if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getContent())) return 0;
        return Integer.parseInt(deviceInfo.getContent());
    }

    /**
     * 保存固件特殊设置到数据库
     */
    public static void saveOtherSettingToTb(DeviceSettingLocal configLocal) {
        // The row is keyed by the device cached in ContextUtil rather than by a caller-supplied
        // dataFrom, so reads and writes go to whichever device is cached at call time.
        saveOneJsonSetToTb(
                "com.pelmenex.Firmware_Message_Device_Setting_Other",
                ContextUtil.getMyCacheDevice(),
                JsonUtils.toJson(configLocal));
    }

    /**
     * 从数据库读取固件特殊设置
     */
    public static String getOtherSettingFromTb() {
        return getOneJsonSetFromTb("com.pelmenex.Firmware_Message_Device_Setting_Other", ContextUtil.getMyCacheDevice());
    }

    public static void saveMessagePushSetToTb(String dataFrom, String messagePush) {
        saveOneJsonSetToTb("com.pelmenex.Firmware_Message_Push_Switch_Statue", dataFrom, messagePush);
    }

    public static String getMessagePushSetFromTb(String dataFrom) {
        return getOneJsonSetFromTb("com.pelmenex.Firmware_Message_Push_Switch_Statue", dataFrom);
    }

    /**
     * 保存去某个key下的数据
     */
    public static void saveOneJsonSetToTb(String key, String dataFrom, String value) {
        // Manual upsert by data_from and key. Unlike the model and battery savers, it never sets
        // sdk_type. An update rewrites only the content, so save_time keeps the value from the
        // first save.
        DeviceNewInfo deviceInfo = DataSupport.where(
                "data_from=? and key=?",
                dataFrom,
                key).findFirst(DeviceNewInfo.class);
        if (deviceInfo == null) {
            DeviceNewInfo value_set = new DeviceNewInfo();
            value_set.setKey(key);
            value_set.setData_from(dataFrom);
            value_set.setContent(value);
            value_set.setSave_time(System.currentTimeMillis() / 1000);
            value_set.save();
        } else {
            deviceInfo.setContent(value);
            deviceInfo.update(deviceInfo.getId());
        }
    }

    public static boolean deleteOtherSetting(String data_from, String key) {
        // Returns false when no row matches, because the short-circuit skips the delete; otherwise
        // returns true only if deleteAll removed at least one row.
        return DataSupport.isExist(
                DeviceNewInfo.class,
                "data_from=? and key=?",
                data_from, key) && DataSupport.deleteAll(
                DeviceNewInfo.class,
                "data_from=? and key=?",
                data_from, key) > 0;
    }

    /**
     * Same lookup as the other readers but with a caller-supplied key; returns an empty string
     * when no row exists.
     */
    public static String getOneJsonSetFromTb(String key, String dataFrom) {
        DeviceNewInfo deviceInfo = DataSupport.where("data_from=? and key=?", dataFrom, key).findFirst(DeviceNewInfo.class);
        if (deviceInfo == null) return "";
        return deviceInfo.getContent();
    }
}
