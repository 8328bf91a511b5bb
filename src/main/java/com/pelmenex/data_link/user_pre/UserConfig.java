/*
 * Holds one mutable settings object per process that every module reads and changes in place.
 * Setters don't write anything; changes reach storage only when save() runs, and it writes the
 * whole object as one JSON string. Profile and goal values are refreshed from the "my" module's
 * tables by readMyModule, keyed by newUID, so newUID must be set before those refreshes. Unit
 * settings are not stored here but read live from the app-wide settings. lastMetric and
 * lastCentigrade remember the last values seen, so a change can be detected.
 */
package com.pelmenex.data_link.user_pre;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelmenex.data_link.data.GlobalUserDataFetcher;
import com.pelmenex.data_link.enumtype.EnumMeasureUnit;
import com.pelmenex.data_link.enumtype.EnumTemperature;
import com.pelmenex.lib_common.date.DateUtil;

import org.litepal.tablemanager.Connector;

/**
 * The signed-in user's settings shared by all modules: uid, current device, body data, goals, units,
 * weather cache and guide flags. One instance per process, read from SharedPreferences on first use
 * and written back by {@link #save()}.
 */
public class UserConfig {

    /**
     * The whole object lives as one JSON string under KEY in the private "user_config" preferences
     * file. Gson's default field naming uses each field name as its JSON key, so renaming a field
     * loses the stored value at the next load.
     */
    private static final String PREF_NAME = "user_config";
    private static final String KEY = "config";
    /** How long a watch GPS lookup blocks other device commands, as RealtimeGpsSingle polls it. */
    private static final long FIND_GPS_WINDOW_MS = 62 * 1000L;

    private static volatile UserConfig instance;

    /**
     * The uid whose rows readMyModule reads from UserInfoEntity and HealthGoalEntity.
     */
    private long newUID;
    private boolean changeUid;
    private String device = "";
    private String dev_mac = "";
    private String dev_model = "";
    private String deviceSim = "";
    private String nickName = "";
    private float height = 170f;
    private float weight = 60f;
    private int age = 25;
    private boolean male = true;
    private int target_step = 8000;
    private float target_cal = 200f;
    private boolean ecg_Speed_Defaut = true;
    private String country = "";
    private String locality = "";
    private String latitude = "";
    private String longitude = "";
    private String temperature = "";
    private String condition = "";
    private String weather24h = "";
    private long weatherTime;
    private boolean clientWeather;
    /**
     * find4gDeviceTime is in milliseconds, because canSendDeviceCmd subtracts it from
     * System.currentTimeMillis. Together with beginfindGps it gates device commands.
     */
    private long find4gDeviceTime;
    private boolean beginfindGps;
    private long syncDeviceTime;
    private long lastUpLogTime;
    private long lastCloseBleTime;
    private String netDeviceGuideUid = "";
    private String hasNotiNew = "";
    private String wxOpenId = "";
    private String wxToken = "";
    private boolean addDataFragment;
    private boolean hasGuideHome;
    private boolean hasGuideHomeRefresh;
    private boolean hasGuideI7A;
    private boolean hasGuideSport;
    private int tab;
    /**
     * The last unit settings seen by initInfoFromOtherModule. They are stored with the rest, so a
     * unit change is reported once and then remembered across restarts.
     */
    private boolean lastMetric = true;
    private boolean lastCentigrade = true;

    /**
     * Uses the running application as context, for callers that have none.
     */
    public static UserConfig getInstance() {
        return getInstance(ActivityThread.currentApplication());
    }

    /**
     * Double-checked locking on the volatile instance. The first caller's application context
     * loads the store, and contexts passed later are ignored.
     */
    public static UserConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (UserConfig.class) {
                if (instance == null) {
                    instance = load(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Null or empty stored text, or text Gson cannot parse, gives a fresh object with the field
     * defaults. Gson builds the object through the no-argument constructor, so keys missing from
     * older stored JSON also keep their initializer values, for example target_step 8000.
     */
    private static UserConfig load(Context context) {
        String json = prefs(context).getString(KEY, null);
        UserConfig config = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                config = new Gson().fromJson(json, UserConfig.class);
            } catch (RuntimeException ignored) {
                // an unreadable store starts over with the defaults
            }
        }
        if (config == null) {
            config = new UserConfig();
        }
        return config;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** Writes every setting to storage. */
    public synchronized void save() {
        // Gson writes every non-static, non-transient field, so a new field is stored without
        // extra code. apply() commits in the background, so the data may not be on disk when this
        // method returns.
        prefs(ActivityThread.currentApplication()).edit().putString(KEY, new Gson().toJson(this)).apply();
    }

    /**
     * The int calorie value is stored in the float field. Both goals are saved at once, unlike the
     * plain setters, which need a later save().
     */
    public void saveTargetStepAndCalorie(int step, int calorie) {
        target_step = step;
        target_cal = calorie;
        save();
    }

    /** Takes the profile and goals that the "my" module saved for the signed-in user, and saves. */
    public void saveInfoFromMyModule() {
        readMyModule();
        save();
    }

    /**
     * Reads again what other modules keep for the user (profile, goals, unit settings), saves, and
     * tells which home cards that changes: 1 the step goal, 2 the weight, 3 both, 4 the temperature
     * unit, 5 to 8 several things or the length/weight unit (all cards), 0 nothing.
     */
    public int initInfoFromOtherModule() {
        // Only the step goal, the calorie goal and the weight are snapshot here. Changes that
        // readMyModule makes to the nickname, gender, age or height do not set any bit.
        int stepBefore = target_step;
        float calorieBefore = target_cal;
        float weightBefore = weight;
        readMyModule();
        int changed = 0;
        if (stepBefore != target_step || calorieBefore != target_cal) {
            changed |= 1;
        }
        if (weightBefore != weight) {
            changed |= 2;
        }
        // Compared with lastCentigrade, which is kept by save(), so a unit change made while the
        // app was closed is still seen at the next call.
        boolean centigrade = isCentigrade();
        if (centigrade != lastCentigrade) {
            lastCentigrade = centigrade;
            changed |= 4;
        }
        boolean metric = isMertric();
        if (metric != lastMetric) {
            lastMetric = metric;
            // This assigns instead of ORing, so a length/weight unit change reports 8 whatever
            // else changed. For example, a new step goal plus a unit change gives 8, not 9.
            changed = 8;
        }
        // The store is written only when something changed; if nothing changed, the method returns
        // 0 without writing.
        if (changed != 0) {
            save();
        }
        // The bits give 0 to 7 (a step goal and a temperature unit change give 1|4 = 5), and a
        // length/weight unit change gives 8, so the result stays between 0 and 8.
        return Math.min(changed, 8);
    }

    /** The "my" module's UserInfoEntity and HealthGoalEntity rows of this uid, when there are any. */
    private void readMyModule() {
        // Reads the database LitePal opens, with raw SQL against the "my" module's entity tables.
        // A SQLiteException from a missing table leaves the current values untouched.
        SQLiteDatabase db = Connector.getDatabase();
        String[] uid = {String.valueOf(newUID)};
        try (Cursor c = db.rawQuery("select nickname, gender, birthday, height, weight from UserInfoEntity where uid = ?", uid)) {
            if (c.moveToFirst()) {
                nickName = c.isNull(0) ? nickName : c.getString(0);
                // Gender 2 counts as female; any other stored value counts as male.
                male = c.getInt(1) != 2;
                if (!c.isNull(2)) {
                    // Age is recomputed from a yyyy-MM-dd birthday through DateUtil. A null
                    // birthday keeps the current age.
                    age = DateUtil.getAgeByBirthday(DateUtil.parse(c.getString(2), DateUtil.DateFormater.dFyyyy_MM_dd));
                }
                // A height or weight of zero or less keeps the current value, so an unset profile
                // field does not overwrite the 170 and 60 defaults.
                height = c.getFloat(3) > 0 ? c.getFloat(3) : height;
                weight = c.getFloat(4) > 0 ? c.getFloat(4) : weight;
            }
        } catch (SQLiteException noTableYet) {
            // the profile was never saved on this phone
        }
        // Same rule for goals: a goal of zero or less keeps the current goal, and the calorie
        // column is read as an int.
        try (Cursor c = db.rawQuery("select target_step, target_calorie from HealthGoalEntity where uid = ?", uid)) {
            if (c.moveToFirst()) {
                target_step = c.getInt(0) > 0 ? c.getInt(0) : target_step;
                target_cal = c.getInt(1) > 0 ? c.getInt(1) : target_cal;
            }
        } catch (SQLiteException noTableYet) {
            // no goals were set on this phone
        }
    }

    /** Device commands wait while a watch GPS lookup is running (up to 62 s after it starts). */
    public boolean canSendDeviceCmd() {
        // Example: with beginfindGps true and a lookup started 30 s ago, 30000 < 62000 gives false
        // and commands wait; after 62 s, or whenever beginfindGps is false, this returns true.
        return !(beginfindGps && System.currentTimeMillis() - find4gDeviceTime < FIND_GPS_WINDOW_MS);
    }

    public long getNewUID() { return newUID; }
    public void setNewUID(long newUID) { this.newUID = newUID; }
    public boolean isChangeUid() { return changeUid; }
    public void setChangeUid(boolean changeUid) { this.changeUid = changeUid; }
    public String getDevice() { return device; }
    public void setDevice(String device) { this.device = device; }
    public void setDev_mac(String dev_mac) { this.dev_mac = dev_mac; }
    public String getDev_model() { return dev_model; }
    public void setDev_model(String dev_model) { this.dev_model = dev_model; }
    public String getDeviceSim() { return deviceSim; }
    public void setDeviceSim(String deviceSim) { this.deviceSim = deviceSim; }
    public String getNickName() { return nickName; }
    public float getHeight() { return height; }
    public float getWeight() { return weight; }
    public int getAge() { return age; }
    public boolean isMale() { return male; }
    public int getTarget_step() { return target_step; }
    public float getTarget_cal() { return target_cal; }
    /** The unit settings live in the app-wide settings (GlobalDataUpdater.setTemperature / setMeasureUnit). */
    public boolean isCentigrade() { return GlobalUserDataFetcher.getPreferredTemperature(ActivityThread.currentApplication()) == EnumTemperature.Centigrade; }
    public boolean isMertric() { return GlobalUserDataFetcher.getPreferredMeasureUnit(ActivityThread.currentApplication()) == EnumMeasureUnit.Metric; }
    public boolean isEcg_Speed_Defaut() { return ecg_Speed_Defaut; }
    public void setEcg_Speed_Defaut(boolean ecg_Speed_Defaut) { this.ecg_Speed_Defaut = ecg_Speed_Defaut; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getLocality() { return locality; }
    public void setLocality(String locality) { this.locality = locality; }
    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public String getLongitude() { return longitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
    public String getTemperature() { return temperature; }
    public void setTemperature(String temperature) { this.temperature = temperature; }
    public String getCondition() { return condition; }
    public void setCondition(String condition) { this.condition = condition; }
    public String getWeather24h() { return weather24h; }
    public void setWeather24h(String weather24h) { this.weather24h = weather24h; }
    public long getWeatherTime() { return weatherTime; }
    public void setWeatherTime(long weatherTime) { this.weatherTime = weatherTime; }
    public void setClientWeather(boolean clientWeather) { this.clientWeather = clientWeather; }
    public long getFind4gDeviceTime() { return find4gDeviceTime; }
    public void setFind4gDeviceTime(long find4gDeviceTime) { this.find4gDeviceTime = find4gDeviceTime; }
    public void setBeginfindGps(boolean beginfindGps) { this.beginfindGps = beginfindGps; }
    public long getSyncDeviceTime() { return syncDeviceTime; }
    public void setSyncDeviceTime(long syncDeviceTime) { this.syncDeviceTime = syncDeviceTime; }
    public long getLastUpLogTime() { return lastUpLogTime; }
    public void setLastUpLogTime(long lastUpLogTime) { this.lastUpLogTime = lastUpLogTime; }
    public long getLastCloseBleTime() { return lastCloseBleTime; }
    public void setLastCloseBleTime(long lastCloseBleTime) { this.lastCloseBleTime = lastCloseBleTime; }
    public String getNetDeviceGuideUid() { return netDeviceGuideUid; }
    public void setNetDeviceGuideUid(String netDeviceGuideUid) { this.netDeviceGuideUid = netDeviceGuideUid; }
    public String getHasNotiNew() { return hasNotiNew; }
    public void setHasNotiNew(String hasNotiNew) { this.hasNotiNew = hasNotiNew; }
    public String getWxOpenId() { return wxOpenId; }
    public String getWxToken() { return wxToken; }
    public boolean isAddDataFragment() { return addDataFragment; }
    public void setAddDataFragment(boolean addDataFragment) { this.addDataFragment = addDataFragment; }
    public boolean getHasGuideHome() { return hasGuideHome; }
    public void setHasGuideHome(boolean hasGuideHome) { this.hasGuideHome = hasGuideHome; }
    public boolean getHasGuideHomeRefresh() { return hasGuideHomeRefresh; }
    public void setHasGuideHomeRefresh(boolean hasGuideHomeRefresh) { this.hasGuideHomeRefresh = hasGuideHomeRefresh; }
    public boolean getHasGuideI7A() { return hasGuideI7A; }
    public void setHasGuideI7A(boolean hasGuideI7A) { this.hasGuideI7A = hasGuideI7A; }
    public boolean getHasGuideSport() { return hasGuideSport; }
    public void setHasGuideSport(boolean hasGuideSport) { this.hasGuideSport = hasGuideSport; }
    public int getTab() { return tab; }
    public void setTab(int tab) { this.tab = tab; }
}
