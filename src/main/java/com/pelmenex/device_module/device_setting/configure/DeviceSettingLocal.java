/*
 * A plain holder of the app's copy of the watch settings, with one field per setting and a getter
 * and setter for each. DeviceUtils.localDeviceSetting and saveLocalDeviceSetting read and write it
 * whole, and DevicePrefBiz.exchange copies it to and from Setting4gDefault entries. Switches are
 * booleans that exchange turns into 1 or 0. End hours keep 0 for 24:00, and endIndex turns such an
 * hour into the row a 1:00..24:00 list shows.
 */
package com.pelmenex.device_module.device_setting.configure;

/**
 * The watch's settings as the app keeps them (stored as JSON in the device's base info): switches,
 * time ranges as hour indexes, language, screen-on seconds, wrist length in mm ...
 */
public class DeviceSettingLocal {
    /**
     * Setting 0; it travels as 1 or 0 like every boolean here.
     */
    private boolean led;
    /**
     * Setting 2; writeCommandToDevice sends tempFormat (49) along with it.
     */
    private boolean unit;
    /**
     * Setting 1, together with palmingGestureStart and palmingGestureEnd.
     */
    private boolean palmingGesture;
    /**
     * Setting 6.
     */
    private boolean screenColor;
    /**
     * Setting 24.
     */
    private boolean autoRecognitionMotion;
    /**
     * Setting 14.
     */
    private boolean weatherFormat;
    /**
     * Setting 49; it is sent whenever unit (2) is written.
     */
    private boolean tempFormat;
    /**
     * Setting 32.
     */
    private boolean double_touch_switch;
    /**
     * Setting 33.
     */
    private boolean wear_recognize_switch;
    /**
     * Setting 41.
     */
    private boolean is24AfSwitch;
    /**
     * Setting 39, with startNoDisturbTime and endNoDisturbTime.
     */
    private boolean noDisturb;
    /**
     * Setting 65.
     */
    private boolean fallDetection;
    /**
     * Setting 27.
     */
    private boolean wearingManager;
    /**
     * Setting 87.
     */
    private boolean historyHypertension;
    /**
     * Setting 3; writeCommandToDevice sends dateFormat (9) along with it.
     */
    private boolean timeFormat;
    /**
     * Setting 9; it is sent whenever timeFormat (3) is written.
     */
    private boolean dateFormat;
    /**
     * The gesture's start hour, carried as setting 1's start.
     */
    private int palmingGestureStart;
    /**
     * The gesture's end hour as the watch keeps it, with 0 standing for 24:00; it is carried as
     * setting 1's end.
     */
    private int palmingGestureEnd;
    /**
     * The backlight start hour (setting 5's start), which BackLightActivity passes to
     * HourRangeRows as it is.
     */
    private int backLightStartTime;
    /**
     * The backlight end hour as the watch keeps it (0 for 24:00), which BackLightActivity shows
     * through endIndex.
     */
    private int backLightEndTime;
    /**
     * Setting 7, an int code copied as it is.
     */
    private int language;
    /**
     * Setting 48, an int copied as it is.
     */
    private int bright_screen_light;
    /**
     * Setting 39's start.
     */
    private int startNoDisturbTime;
    /**
     * Setting 39's end.
     */
    private int endNoDisturbTime;
    /**
     * Setting 59, an int copied as it is.
     */
    private int autoLocation;
    /**
     * Setting 69.
     */
    private int modeType;
    /**
     * Setting 80.
     */
    private int bloodGuide;
    /**
     * Setting 86.
     */
    private int wristLength;
    /**
     * Setting 12.
     */
    private int vibration;
    /**
     * Setting 35. It starts as an empty string, not null, so a freshly built object hands an empty
     * string to exchange.
     */
    private String welcome_text = "";
    /** The sport types the watch shows, comma separated (setting 17). */
    private String sports = "";

    public boolean isUnit() {
        return unit;
    }

    public void setUnit(boolean unit) {
        this.unit = unit;
    }

    public boolean isLed() {
        return led;
    }

    public void setLed(boolean led) {
        this.led = led;
    }

    public boolean isPalmingGesture() {
        return palmingGesture;
    }

    public void setPalmingGesture(boolean palmingGesture) {
        this.palmingGesture = palmingGesture;
    }

    public boolean isScreenColor() {
        return screenColor;
    }

    public void setScreenColor(boolean screenColor) {
        this.screenColor = screenColor;
    }

    public boolean isAutoRecognitionMotion() {
        return autoRecognitionMotion;
    }

    public void setAutoRecognitionMotion(boolean autoRecognitionMotion) {
        this.autoRecognitionMotion = autoRecognitionMotion;
    }

    public boolean isWeatherFormat() {
        return weatherFormat;
    }

    public void setWeatherFormat(boolean weatherFormat) {
        this.weatherFormat = weatherFormat;
    }

    public boolean isTempFormat() {
        return tempFormat;
    }

    public void setTempFormat(boolean tempFormat) {
        this.tempFormat = tempFormat;
    }

    public boolean isDouble_touch_switch() {
        return double_touch_switch;
    }

    public void setDouble_touch_switch(boolean double_touch_switch) {
        this.double_touch_switch = double_touch_switch;
    }

    public boolean isWear_recognize_switch() {
        return wear_recognize_switch;
    }

    public void setWear_recognize_switch(boolean wear_recognize_switch) {
        this.wear_recognize_switch = wear_recognize_switch;
    }

    public boolean isIs24AfSwitch() {
        return is24AfSwitch;
    }

    public void setIs24AfSwitch(boolean is24AfSwitch) {
        this.is24AfSwitch = is24AfSwitch;
    }

    public boolean isNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(boolean noDisturb) {
        this.noDisturb = noDisturb;
    }

    public boolean isFallDetection() {
        return fallDetection;
    }

    public void setFallDetection(boolean fallDetection) {
        this.fallDetection = fallDetection;
    }

    public boolean isWearingManager() {
        return wearingManager;
    }

    public void setWearingManager(boolean wearingManager) {
        this.wearingManager = wearingManager;
    }

    public boolean isHistoryHypertension() {
        return historyHypertension;
    }

    public void setHistoryHypertension(boolean historyHypertension) {
        this.historyHypertension = historyHypertension;
    }

    public boolean isTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(boolean timeFormat) {
        this.timeFormat = timeFormat;
    }

    public boolean isDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(boolean dateFormat) {
        this.dateFormat = dateFormat;
    }

    public int getPalmingGestureStart() {
        return palmingGestureStart;
    }

    public void setPalmingGestureStart(int palmingGestureStart) {
        this.palmingGestureStart = palmingGestureStart;
    }

    public int getPalmingGestureEnd() {
        return palmingGestureEnd;
    }

    public void setPalmingGestureEnd(int palmingGestureEnd) {
        this.palmingGestureEnd = palmingGestureEnd;
    }

    public int getBackLightStartTime() {
        return backLightStartTime;
    }

    public void setBackLightStartTime(int backLightStartTime) {
        this.backLightStartTime = backLightStartTime;
    }

    public int getBackLightEndTime() {
        return backLightEndTime;
    }

    public void setBackLightEndTime(int backLightEndTime) {
        this.backLightEndTime = backLightEndTime;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getBright_screen_light() {
        return bright_screen_light;
    }

    public void setBright_screen_light(int bright_screen_light) {
        this.bright_screen_light = bright_screen_light;
    }

    public int getStartNoDisturbTime() {
        return startNoDisturbTime;
    }

    public void setStartNoDisturbTime(int startNoDisturbTime) {
        this.startNoDisturbTime = startNoDisturbTime;
    }

    public int getEndNoDisturbTime() {
        return endNoDisturbTime;
    }

    public void setEndNoDisturbTime(int endNoDisturbTime) {
        this.endNoDisturbTime = endNoDisturbTime;
    }

    public int getAutoLocation() {
        return autoLocation;
    }

    public void setAutoLocation(int autoLocation) {
        this.autoLocation = autoLocation;
    }

    public int getModeType() {
        return modeType;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }

    public int getBloodGuide() {
        return bloodGuide;
    }

    public void setBloodGuide(int bloodGuide) {
        this.bloodGuide = bloodGuide;
    }

    public int getWristLength() {
        return wristLength;
    }

    public void setWristLength(int wristLength) {
        this.wristLength = wristLength;
    }

    /** How many times the watch vibrates for a reminder; 0 is off. */
    public int getVibration() {
        return vibration;
    }

    public void setVibration(int vibration) {
        this.vibration = vibration;
    }

    public String getWelcome_text() {
        return welcome_text;
    }

    public void setWelcome_text(String welcome_text) {
        this.welcome_text = welcome_text;
    }

    public String getSports() {
        return sports;
    }

    public void setSports(String sports) {
        this.sports = sports;
    }

    /** The gesture end hour as an index of the 1:00..24:00 list (an end of 0 is 24:00). */
    public int getShowUiPalmingGestureEnd() {
        return endIndex(palmingGestureEnd);
    }

    /** An end hour as the watch keeps it (0 for 24:00) as an index of the 1:00..24:00 list (HourRangeRows.endHour back). */
    public static int endIndex(int hour) {
        // Shifts the hour back by one within 24: 0 gives 23 (24:00, the last row), 1 gives 0 and
        // 13 gives 12, so hours 0..23 map onto rows 0..23.
        return (hour + 23) % 24;
    }
}
