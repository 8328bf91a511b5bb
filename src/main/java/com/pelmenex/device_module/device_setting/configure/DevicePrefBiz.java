/*
 * Keeps per-device lists of Setting4gDefault entries as JSON in the DevicePref table. Rows of
 * uid_type 1 are keyed by a 4G watch's imei, and rows of uid_type 0 by user uid and model. The
 * private exchange switch maps each setting type to a DeviceSettingLocal field, or to the heart,
 * heart-guidance, long-sit or message-push store, in either direction. updateOneToLocal and
 * updatePrefToLocal fill entries from the app's values, while restoreDefaultLocal copies a stored
 * list back into a DeviceSettingLocal.
 */
package com.pelmenex.device_module.device_setting.configure;

import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.device_module.common.network.callback.MyCallback;
import com.pelmenex.device_module.common.network.data.resp.Device4gSettingRemote;
import com.pelmenex.device_module.common.network.data.resp.DeviceSettingRemote;
import com.pelmenex.device_module.common.sql.DevicePref;
import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.device_module.device_setting.heart.bean.AutoHeartStatue;
import com.pelmenex.device_module.device_setting.heart.bean.HeartGuidanceStatue;
import com.pelmenex.device_module.device_long_sit.bean.LongSitStatue;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices' setting lists (one Setting4gDefault per setting type) kept in the DevicePref table,
 * their upload to the cloud, and their exchange with the app's local settings.
 */
public class DevicePrefBiz {
    /**
     * It holds no state, so the one eagerly built instance is shared by every caller.
     */
    private static final DevicePrefBiz INSTANCE = new DevicePrefBiz();

    public static DevicePrefBiz getInstance() {
        return INSTANCE;
    }

    /** The 4G watch's setting list (empty when none is stored); the list may be changed and saved back. */
    public ArrayList<Setting4gDefault> getDeviceIdPref(String imei) {
        DevicePref pref = DataSupport.where("uid=? and uid_type=1", imei).findFirst(DevicePref.class);
        // A missing row and a list that parses to null both end as an empty list below.
        List<Setting4gDefault> list = pref == null ? null : JsonUtils.getListJson(pref.getSetting(), Setting4gDefault.class);
        // The list is copied into a new ArrayList so callers such as updateOneToLocal can add
        // entries before saving it back.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public void saveDeviceIdPrefToTB(String imei, List<Setting4gDefault> list) {
        // This is a fresh row with only uid, uid_type and setting set. saveOrUpdate updates the
        // rows matching the imei condition, or inserts this row when none match.
        DevicePref pref = new DevicePref();
        pref.setUid(imei);
        pref.setUid_type(1);
        // A null list is stored as an empty JSON array, which getDeviceIdPref reads back as an
        // empty list.
        pref.setSetting(JsonUtils.toJson(list == null ? new ArrayList<>() : list));
        pref.saveOrUpdate("uid=? and uid_type=1", imei);
    }

    /** The Bluetooth device's stored setting list for this user and model, or null. */
    public DevicePref queryByUidModel(long uid, String model) {
        // uid_type 0 keeps these rows apart from the imei rows of uid_type 1. The result is null
        // when this uid has no row for the model.
        return DataSupport.where("uid=? and uid_type=0 and model=?", String.valueOf(uid), model).findFirst(DevicePref.class);
    }

    /** Writes the local settings into the stored list and saves it. */
    public void updatePrefToLocal(List<Setting4gDefault> list, DeviceSettingLocal local, DevicePref pref,
                                  AutoHeartStatue autoHeart, HeartGuidanceStatue guidance) {
        // Every entry is overwritten from the app's values. Entries whose type exchange does not
        // handle keep what they hold, and types 11 and 13 change only when autoHeart or guidance
        // is non-null.
        for (Setting4gDefault item : list) {
            exchange(item, local, autoHeart, guidance, false);
        }
        pref.setSetting(JsonUtils.toJson(list));
        // The list is saved under the row's own uid, uid_type and model, so the row it came from
        // is the one updated; pref must not be null.
        pref.saveOrUpdate("uid=? and uid_type=? and model=?", pref.getUid(), String.valueOf(pref.getUid_type()), pref.getModel());
    }

    /** Fills the list's entry of this type (added when missing) from the local settings and returns it. */
    public Setting4gDefault updateOneToLocal(List<Setting4gDefault> list, int type, DeviceSettingLocal local) {
        // This probe is built from the type alone, so indexOf finds an existing entry only when
        // Setting4gDefault.equals matches it.
        Setting4gDefault entry = new Setting4gDefault(type);
        int index = list.indexOf(entry);
        if (index >= 0) {
            entry = list.get(index);
        } else {
            // The new entry joins the caller's list, so a caller that saves the list afterwards
            // keeps it, as DeviceUtils.writeCommandToDevice does for a 4G watch.
            list.add(entry);
        }
        // Heart and heart-guidance values are read from their own stores, so types 11 and 13 are
        // filled as well.
        exchange(entry, local, DeviceUtils.autoHeartStatue(), DeviceUtils.heartGuidanceStatue(), false);
        return entry;
    }

    /** Puts the stored defaults of the current device into the local settings. */
    public void restoreDefaultLocal(DeviceSettingLocal local) {
        String model = DeviceUtils.getDeviceInfo().getModel();
        // Looks up the Bluetooth row of the uid from getLUID and the current model.
        DevicePref pref = queryByUidModel(com.pelmenex.device_module.common.utils.ContextUtil.getLUID(), model);
        if (pref == null) {
            // If no list is stored for this model, local is left unchanged.
            return;
        }
        List<Setting4gDefault> list = JsonUtils.getListJson(pref.getSetting(), Setting4gDefault.class);
        if (list != null) {
            for (Setting4gDefault item : list) {
                // With toLocal true and no heart objects, types 11, 13, 19 and 79 are skipped,
                // since they only copy toward the entry. local is changed here but never stored.
                exchange(item, local, null, null, true);
            }
        }
    }

    public void upload4gDevicePref(Device4gSettingRemote remote) {
        // The anonymous MyCallback adds no handling of the reply here.
        NetFactory.getInstance().getClient().upload4gDeviceRef(remote, new MyCallback<Integer>() {
        });
    }

    public void uploadDevicePref(DeviceSettingRemote remote) {
        NetFactory.getInstance().getClient().uploadDeviceRef(remote, new MyCallback<Integer>() {
        });
    }

    /** Copies one setting between the list entry and the local settings (toLocal: entry → local). */
    private static void exchange(Setting4gDefault s, DeviceSettingLocal l, AutoHeartStatue heart,
                                 HeartGuidanceStatue guidance, boolean toLocal) {
        // Any nonzero value counts as on, so valueInt 2 sets a switch true. on is read only by the
        // toLocal branches.
        boolean on = s.valueInt != 0;
        switch (s.type) {
            case 0:
                // Switch settings travel as 1 or 0 in valueInt, and the same pattern repeats in
                // the other boolean cases.
                if (toLocal) l.setLed(on); else s.valueInt = l.isLed() ? 1 : 0;
                break;
            case 1:
                if (toLocal) {
                    l.setPalmingGesture(on);
                    l.setPalmingGestureStart(s.start);
                    l.setPalmingGestureEnd(s.end);
                } else {
                    s.valueInt = l.isPalmingGesture() ? 1 : 0;
                    s.start = l.getPalmingGestureStart();
                    s.end = l.getPalmingGestureEnd();
                }
                break;
            case 2:
                if (toLocal) l.setUnit(on); else s.valueInt = l.isUnit() ? 1 : 0;
                break;
            case 3:
                if (toLocal) l.setTimeFormat(on); else s.valueInt = l.isTimeFormat() ? 1 : 0;
                break;
            case 5:
                // The backlight has no switch, so only start and end are copied and valueInt stays
                // as it was.
                if (toLocal) {
                    l.setBackLightStartTime(s.start);
                    l.setBackLightEndTime(s.end);
                } else {
                    s.start = l.getBackLightStartTime();
                    s.end = l.getBackLightEndTime();
                }
                break;
            case 6:
                if (toLocal) l.setScreenColor(on); else s.valueInt = l.isScreenColor() ? 1 : 0;
                break;
            case 7:
                // Language is copied as a plain int code, not as 1 or 0.
                if (toLocal) l.setLanguage(s.valueInt); else s.valueInt = l.getLanguage();
                break;
            case 9:
                if (toLocal) l.setDateFormat(on); else s.valueInt = l.isDateFormat() ? 1 : 0;
                break;
            case 11:
                // The auto heart values live outside DeviceSettingLocal, so they are only read
                // into the entry, and only when a heart object is given.
                if (heart != null && !toLocal) {
                    s.valueInt = heart.isHeart_switch() ? 1 : 0;
                    s.start = heart.getHeart_startTime();
                    s.end = heart.getHeart_endTime();
                }
                break;
            case 12:
                if (toLocal) l.setVibration(s.valueInt); else s.valueInt = l.getVibration();
                break;
            case 13:
                if (guidance != null && !toLocal) {
                    s.valueInt = guidance.isHeart_guidance_switch() ? 1 : 0;
                    s.start = guidance.getMinHeart();
                    s.end = guidance.getMaxHeart();
                }
                break;
            case 14:
                if (toLocal) l.setWeatherFormat(on); else s.valueInt = l.isWeatherFormat() ? 1 : 0;
                break;
            case 17:
                if (toLocal) l.setSports(s.valueStr); else s.valueStr = l.getSports();
                break;
            case 19:
                if (!toLocal) {
                    // the reminder's interval in minutes (0: off), its hours as minutes of the day
                    LongSitStatue sit = DeviceUtils.longSitStatue();
                    s.valueInt = sit.isOpen() ? sit.getInterval() : 0;
                    // For example, a start at 9:30 gives 9 * 60 + 30 = 570.
                    s.start = sit.getStartHour() * 60 + sit.getStartMinute();
                    s.end = sit.getEndHour() * 60 + sit.getEndMinute();
                    // A lunch break is sent as the fixed range string, and no lunch break as an
                    // empty string.
                    s.valueStr = sit.isLunchBreak() ? "12:00-14:00" : "";
                }
                break;
            case 24:
                if (toLocal) l.setAutoRecognitionMotion(on); else s.valueInt = l.isAutoRecognitionMotion() ? 1 : 0;
                break;
            case 27:
                if (toLocal) l.setWearingManager(on); else s.valueInt = l.isWearingManager() ? 1 : 0;
                break;
            case 32:
                if (toLocal) l.setDouble_touch_switch(on); else s.valueInt = l.isDouble_touch_switch() ? 1 : 0;
                break;
            case 33:
                if (toLocal) l.setWear_recognize_switch(on); else s.valueInt = l.isWear_recognize_switch() ? 1 : 0;
                break;
            case 35:
                if (toLocal) l.setWelcome_text(s.valueStr); else s.valueStr = l.getWelcome_text();
                break;
            case 39:
                if (toLocal) {
                    l.setNoDisturb(on);
                    l.setStartNoDisturbTime(s.start);
                    l.setEndNoDisturbTime(s.end);
                } else {
                    s.valueInt = l.isNoDisturb() ? 1 : 0;
                    s.start = l.getStartNoDisturbTime();
                    s.end = l.getEndNoDisturbTime();
                }
                break;
            case 41:
                if (toLocal) l.setIs24AfSwitch(on); else s.valueInt = l.isIs24AfSwitch() ? 1 : 0;
                break;
            case 48:
                if (toLocal) l.setBright_screen_light(s.valueInt); else s.valueInt = l.getBright_screen_light();
                break;
            case 49:
                if (toLocal) l.setTempFormat(on); else s.valueInt = l.isTempFormat() ? 1 : 0;
                break;
            case 59:
                if (toLocal) l.setAutoLocation(s.valueInt); else s.valueInt = l.getAutoLocation();
                break;
            case 65:
                if (toLocal) l.setFallDetection(on); else s.valueInt = l.isFallDetection() ? 1 : 0;
                break;
            case 69:
                if (toLocal) l.setModeType(s.valueInt); else s.valueInt = l.getModeType();
                break;
            case 79:
                // This value is only sent, never restored. With no stored choice, messagePush
                // gives 1 | 2 | 4 = 7, every kind on.
                if (!toLocal) s.valueInt = DeviceUtils.messagePush();
                break;
            case 80:
                if (toLocal) l.setBloodGuide(s.valueInt); else s.valueInt = l.getBloodGuide();
                break;
            case 86:
                if (toLocal) l.setWristLength(s.valueInt); else s.valueInt = l.getWristLength();
                break;
            case 87:
                if (toLocal) l.setHistoryHypertension(on); else s.valueInt = l.isHistoryHypertension() ? 1 : 0;
                break;
            // Any type not listed leaves both the entry and local untouched.
            default:
                break;
        }
    }
}
