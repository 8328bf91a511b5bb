package com.pelmenex.device_module.device_setting.configure;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelmenex.ble_module.base_ble.BaseBluetoothHelper;
import com.pelmenex.ble_module.pelmenex.bean.FMdeviceInfo;
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl;
import com.pelmenex.ble_module.task.ThreadExecutorManager;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.Bluetooth.DeviceInfoSqlUtil;
import com.pelmenex.device_module.common.Bluetooth.receiver.mtk.dao.Mtk_DeviceBaseInfoSqlUtil;
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao.PbDeviceInfoSqlUtil;
import com.pelmenex.device_module.common.network.data.resp.Device4gSettingRemote;
import com.pelmenex.device_module.common.sql.Mtk_DeviceBaseInfo;
import com.pelmenex.device_module.common.sql.PbBaseInfo;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.device_setting.heart.bean.AutoHeartStatue;
import com.pelmenex.device_module.device_setting.heart.bean.HeartGuidanceStatue;
import com.pelmenex.device_module.device_long_sit.bean.LongSitStatue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The chosen device's stored facts (firmware info, battery, SN, CTP version) and settings (kept as
 * JSON in its base info), and the hand-off of a changed setting to the device.
 */
public class DeviceUtils {
    private static final String KEY_INFO = "com.pelmenex.Firmware_Information";
    private static final String KEY_SETTING = "com.pelmenex.Firmware_Message_Device_Setting_Other";
    private static final String KEY_AUTO_HEART = "com.pelmenex.Firmware_Message_Auto_Heart";
    private static final String KEY_HEART_GUIDANCE = "com.pelmenex.Firmware_Message_Auto_Heart_Guidance";
    private static final String KEY_LONG_SIT = "com.pelmenex.Firmware_Message_Long_Sit";
    /** The kinds of messages pushed to the watch: calls, text messages, other apps' notifications. */
    public static final int MSG_PUSH_CALL = 1;
    public static final int MSG_PUSH_SMS = 2;
    public static final int MSG_PUSH_APP = 4;

    /**
     * The firmware info of the chosen device: from the 4G scan for a 4G watch, else as the band told
     * it; until a band tells its model, the model it was chosen as.
     */
    public static FMdeviceInfo getDeviceInfo() {
        FMdeviceInfo info = new FMdeviceInfo();
        if (ContextUtil.is4GDevice()) {
            JsonObject devInfo = object(PrefUtil.getString(ContextUtil.app, KEY_INFO), "dev_info");
            info.setModel(text(devInfo, "model"));
            info.setSwversion(text(devInfo, "version"));
            return info;
        }
        info = infoOf(ContextUtil.getMyCacheDevice());
        if (TextUtils.isEmpty(info.getModel())) info.setModel(ContextUtil.getCacheModel());
        return info;
    }

    /** The firmware info of the chosen earphone. */
    public static FMdeviceInfo getDeviceInfoEarphone() {
        return infoOf(PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Name_Current_EARPHONE"));
    }

    /** The firmware info the band gave (a protobuf band keeps it in its own store). */
    private static JsonObject infoJson(String device) {
        String json = DeviceInfoSqlUtil.getOneJsonSetFromTb(KEY_INFO, device);
        if (TextUtils.isEmpty(json) && BluetoothOperation.isProtoBuf()) {
            PbBaseInfo info = PbDeviceInfoSqlUtil.getDeviceBaseInfoByKey(KEY_INFO);
            json = info == null ? null : info.getContent();
        }
        return object(json, null);
    }

    private static FMdeviceInfo infoOf(String device) {
        JsonObject json = infoJson(device);
        FMdeviceInfo info = new FMdeviceInfo();
        info.setModel(text(json, "model"));
        info.setSwversion(json.has("swversion") ? text(json, "swversion") : text(json, "version"));
        info.bpVersion = text(json, "bpVersion");
        return info;
    }

    /** The touch panel's firmware version, "" when the device gave none. */
    public static String getDeviceCtp() {
        return text(infoJson(ContextUtil.getMyCacheDevice()), "ctp");
    }

    /** The device's serial number(s), the first being the one shown. */
    public static String[] getDeviceSn() {
        return new String[]{text(infoJson(ContextUtil.getMyCacheDevice()), "sn")};
    }

    public static int getDeviceBattery() {
        return DeviceInfoSqlUtil.getBatteryFromTb(ContextUtil.getMyCacheDevice());
    }

    /** The device's settings, from the store of the SDK that drives it (as DataRepository keeps them). */
    public static DeviceSettingLocal localDeviceSetting() {
        String json;
        if (BluetoothOperation.isMtk() || BluetoothOperation.isMTKEarphone()) {
            Mtk_DeviceBaseInfo info = Mtk_DeviceBaseInfoSqlUtil.getDeviceBaseInfoByKey(KEY_SETTING);
            json = info == null ? null : info.getContent();
        } else if (BluetoothOperation.isProtoBuf()) {
            PbBaseInfo info = PbDeviceInfoSqlUtil.getDeviceBaseInfoByKey(KEY_SETTING);
            json = info == null ? null : info.getContent();
        } else {
            json = DeviceInfoSqlUtil.getOtherSettingFromTb();
        }
        DeviceSettingLocal local = fromJson(json, DeviceSettingLocal.class);
        return local == null ? new DeviceSettingLocal() : local;
    }

    public static void saveLocalDeviceSetting(DeviceSettingLocal local) {
        String json = JsonUtils.toJson(local);
        if (BluetoothOperation.isMtk() || BluetoothOperation.isMTKEarphone()) {
            Mtk_DeviceBaseInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, KEY_SETTING, json);
        } else if (BluetoothOperation.isProtoBuf()) {
            PbDeviceInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, KEY_SETTING, json);
        } else {
            DeviceInfoSqlUtil.saveOtherSettingToTb(local);
        }
    }

    public static AutoHeartStatue autoHeartStatue() {
        AutoHeartStatue statue = fromJson(DeviceInfoSqlUtil.getOneJsonSetFromTb(KEY_AUTO_HEART, ContextUtil.getMyCacheDevice()), AutoHeartStatue.class);
        return statue == null ? new AutoHeartStatue() : statue;
    }

    public static void saveAutoHeartStatue(AutoHeartStatue statue) {
        DeviceInfoSqlUtil.saveOneJsonSetToTb(KEY_AUTO_HEART, ContextUtil.getMyCacheDevice(), JsonUtils.toJson(statue));
    }

    public static HeartGuidanceStatue heartGuidanceStatue() {
        HeartGuidanceStatue statue = fromJson(DeviceInfoSqlUtil.getOneJsonSetFromTb(KEY_HEART_GUIDANCE, ContextUtil.getMyCacheDevice()), HeartGuidanceStatue.class);
        return statue == null ? new HeartGuidanceStatue() : statue;
    }

    public static void saveHeartGuidanceStatue(HeartGuidanceStatue statue) {
        DeviceInfoSqlUtil.saveOneJsonSetToTb(KEY_HEART_GUIDANCE, ContextUtil.getMyCacheDevice(), JsonUtils.toJson(statue));
    }

    public static LongSitStatue longSitStatue() {
        LongSitStatue statue = fromJson(DeviceInfoSqlUtil.getOneJsonSetFromTb(KEY_LONG_SIT, ContextUtil.getMyCacheDevice()), LongSitStatue.class);
        return statue == null ? new LongSitStatue() : statue;
    }

    public static void saveLongSitStatue(LongSitStatue statue) {
        DeviceInfoSqlUtil.saveOneJsonSetToTb(KEY_LONG_SIT, ContextUtil.getMyCacheDevice(), JsonUtils.toJson(statue));
    }

    /** The kinds of messages pushed to the watch, one bit each (MSG_PUSH_*); all until the user chooses. */
    public static int messagePush() {
        String kept = DeviceInfoSqlUtil.getMessagePushSetFromTb(ContextUtil.getMyCacheDevice());
        return TextUtils.isEmpty(kept) ? MSG_PUSH_CALL | MSG_PUSH_SMS | MSG_PUSH_APP : Integer.parseInt(kept);
    }

    public static void saveMessagePush(int kinds) {
        DeviceInfoSqlUtil.saveMessagePushSetToTb(ContextUtil.getMyCacheDevice(), String.valueOf(kinds));
    }

    public static boolean deleteDeviceBaseInfo(String deviceName, String key) {
        return DeviceInfoSqlUtil.deleteOtherSetting(deviceName, key);
    }

    /**
     * Hands the setting of this type, with its local value, to the device: a 4G watch gets it
     * through the cloud with its stored 4G settings (kept with the new value; restart 60 and factory
     * reset 61 are actions, not settings), a protobuf band in its own frame, another band over the
     * link as JSON.
     */
    public static void writeCommandToDevice(int type) {
        DevicePrefBiz prefBiz = DevicePrefBiz.getInstance();
        // the date-and-time screen names the time format (3), the unit screen the length unit (2): the date
        // format (9) and the temperature unit (49) they set beside go with them
        int pair = type == 3 ? 9 : type == 2 ? 49 : -1;
        if (ContextUtil.is4GDevice()) {
            String imei = ContextUtil.getDeviceImei();
            ArrayList<Setting4gDefault> list = prefBiz.getDeviceIdPref(imei);
            if (type != 60 && type != 61) {
                DeviceSettingLocal local = localDeviceSetting();
                prefBiz.updateOneToLocal(list, type, local);
                if (pair > 0) prefBiz.updateOneToLocal(list, pair, local);
                prefBiz.saveDeviceIdPrefToTB(imei, list);
            }
            new Device4gSettingRemote().uploadDeviceSetting(list, type);
            return;
        }
        if (BluetoothOperation.isProtoBuf()) {
            Setting4gDefault setting = prefBiz.updateOneToLocal(new ArrayList<>(), type, localDeviceSetting());
            ThreadExecutorManager.getInstance().addProtobufWriteData(ProtoBufSendBluetoothCmdImpl.getInstance()
                    .setSetting(setting.type, setting.valueInt, setting.start, setting.end, setting.valueStr));
            if (pair > 0) writeCommandToDevice(pair);
            return;
        }
        JsonObject command = new JsonObject();
        command.addProperty("type", type);
        command.add("setting", JsonParser.parseString(JsonUtils.toJson(localDeviceSetting())));
        BaseBluetoothHelper.getInstance().sendCmdToDevice(command.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return JsonUtils.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject object(String json, String member) {
        try {
            JsonElement e = JsonParser.parseString(json);
            if (member != null && e.isJsonObject()) e = e.getAsJsonObject().get(member);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String text(JsonObject o, String member) {
        JsonElement e = o.get(member);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
