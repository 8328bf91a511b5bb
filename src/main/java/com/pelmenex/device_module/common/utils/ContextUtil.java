package com.pelmenex.device_module.common.utils;

import android.app.Application;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.network.client.CloudDevice4gType;

/**
 * The device part's view of the app: the application context, the logged-in user and the device
 * now chosen (name, IMEI, model, kind), cached in memory and kept in PrefUtil so that they last.
 */
public class ContextUtil {
    /** The application; the host may set it, else the running one is taken. */
    public static Application app = Utils.getApp();
    /** True while a firmware upgrade runs, so other jobs leave the device alone. */
    public static boolean isFirmwareUp = false;
    /** True while a 4G device chosen by scan or bind is waiting to be synced from the cloud. */
    public static boolean cloudBindCache = false;

    /** Device kinds given to setDeviceType: 3 is a 4G (cloud) device. */
    public static final int DEVICE_TYPE_4G = 3;

    private static final String KEY_UID = "com.pelmenex.User_Uid";
    private static final String KEY_CACHE_DEVICE = "com.pelmenex.Cache_Device_Name";
    private static final String KEY_CACHE_IMEI = "com.pelmenex.Cache_Device_Imei";
    private static final String KEY_CACHE_MODEL = "com.pelmenex.Cache_Device_Model";
    private static final String KEY_DEVICE_TYPE = "com.pelmenex.Cache_Device_Type";
    private static final String KEY_NAME_NO_CLEAR = "com.pelmenex.Device_Name_No_Clear";
    private static final String KEY_NAME_CURRENT = "com.pelmenex.Bluetooth_Device_Name_Current_Device";

    private static Ringtone ringtone;

    /** The signed-in user. */
    public static long getMyCacheUid() {
        return UserConfig.getInstance().getNewUID();
    }

    public static long getLUID() {
        return getMyCacheUid();
    }

    public static long getUID() {
        return getMyCacheUid();
    }

    /** Keeps the current device's name; the modules' shared settings (UserConfig.device) name it too. */
    public static void setCacheDevice(String deviceName) {
        PrefUtil.save(app, KEY_CACHE_DEVICE, deviceName);
        UserConfig.getInstance().setDevice(deviceName);
        UserConfig.getInstance().save();
    }

    public static String getMyCacheDevice() {
        return PrefUtil.getString(app, KEY_CACHE_DEVICE);
    }

    public static void setCacheImei(String imei) {
        PrefUtil.save(app, KEY_CACHE_IMEI, imei);
    }

    public static String getMyCacheImei() {
        return PrefUtil.getString(app, KEY_CACHE_IMEI);
    }

    /** The IMEI of the 4G device now chosen. */
    public static String getDeviceImei() {
        return getMyCacheImei();
    }

    /** Keeps the current device's model; the modules' shared settings (UserConfig.dev_model) name it too. */
    public static void setCacheModel(String model) {
        PrefUtil.save(app, KEY_CACHE_MODEL, model);
        UserConfig.getInstance().setDev_model(model);
        UserConfig.getInstance().save();
    }

    public static String getCacheModel() {
        return PrefUtil.getString(app, KEY_CACHE_MODEL);
    }

    /** Keeps the name of the last device even after it is unbound. */
    public static void saveDeviceNameNoClear(String deviceName) {
        PrefUtil.save(app, KEY_NAME_NO_CLEAR, deviceName);
    }

    /** The name of the device now in use; the last one kept if none is. */
    public static String getDeviceNameCurr() {
        String name = PrefUtil.getString(app, KEY_NAME_CURRENT);
        return TextUtils.isEmpty(name) ? PrefUtil.getString(app, KEY_NAME_NO_CLEAR) : name;
    }

    /** Records which user the cached device belongs to. */
    public static void saveCacheUidAndDevice() {
        PrefUtil.save(app, KEY_UID, getMyCacheUid());
    }

    public static void setDeviceType(int type) {
        PrefUtil.save(app, KEY_DEVICE_TYPE, type);
    }

    public static boolean is4GDevice() {
        return PrefUtil.getInt(app, KEY_DEVICE_TYPE) == DEVICE_TYPE_4G;
    }

    public static boolean isR103Device() {
        return "R103".equals(getCacheModel());
    }

    /** A ring worn over Bluetooth: it has no screen, so the app starts its measurements. */
    public static boolean isNoScreenBluetoothDevice() {
        return !is4GDevice() && getMyCacheDevice().startsWith("R");
    }

    /** The smart mattresses C100 and C200. */
    public static boolean isMattressDevice(String model) {
        return "C100".equals(model) || "C200".equals(model);
    }

    /** Mattresses advertise as "PKU-..." or "Cocci-...". */
    public static boolean isMattressDeviceFromName(String deviceName) {
        return deviceName != null && (deviceName.startsWith("PKU-") || deviceName.startsWith("Cocci-"));
    }

    /** The cloud data type of the chosen mattress's sleep records. */
    public static String getMattressValue() {
        return ("C200".equals(getCacheModel()) ? CloudDevice4gType.TYPE_THIRD_MATTRESS_C200_DATA
                : CloudDevice4gType.TYPE_THIRD_MATTRESS_C100_DATA).getValue();
    }

    /** Rings the phone so that it can be found (the watch's "find phone"). */
    public static void startSong() {
        if (ringtone == null) {
            ringtone = RingtoneManager.getRingtone(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        }
        if (ringtone != null && !ringtone.isPlaying()) ringtone.play();
    }
}
