// Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk.dfu.model.DfuConfig): the settings of one upgrade.
package com.realsil.sdk.dfu.model;

public class DfuConfig {
    private int otaWorkMode;
    private String filePath;
    private String otaServiceUuid;
    private byte[] secretKey;
    private String address;
    private boolean breakpointResumeEnabled;
    private boolean automaticActiveEnabled;
    private boolean batteryCheckEnabled;
    private int lowBatteryThreshold;
    private int batteryLevelFormat;
    private boolean versionCheckEnabled;
    private boolean throughputEnabled;
    private boolean mtuUpdateEnabled;
    private boolean conParamUpdateLatencyEnabled;
    private int fileIndicator;
    private int bufferCheckLevel;
    private boolean speedControlEnabled;
    private int controlSpeed;

    public void setOtaWorkMode(int otaWorkMode) {
        this.otaWorkMode = otaWorkMode;
    }

    public int getOtaWorkMode() {
        return otaWorkMode;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setOtaServiceUuid(String otaServiceUuid) {
        this.otaServiceUuid = otaServiceUuid;
    }

    public String getOtaServiceUuid() {
        return otaServiceUuid;
    }

    public void setSecretKey(byte[] secretKey) {
        this.secretKey = secretKey;
    }

    public byte[] getSecretKey() {
        return secretKey;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setBreakpointResumeEnabled(boolean breakpointResumeEnabled) {
        this.breakpointResumeEnabled = breakpointResumeEnabled;
    }

    public boolean isBreakpointResumeEnabled() {
        return breakpointResumeEnabled;
    }

    public void setAutomaticActiveEnabled(boolean automaticActiveEnabled) {
        this.automaticActiveEnabled = automaticActiveEnabled;
    }

    public boolean isAutomaticActiveEnabled() {
        return automaticActiveEnabled;
    }

    public void setBatteryCheckEnabled(boolean batteryCheckEnabled) {
        this.batteryCheckEnabled = batteryCheckEnabled;
    }

    public boolean isBatteryCheckEnabled() {
        return batteryCheckEnabled;
    }

    public void setLowBatteryThreshold(int lowBatteryThreshold) {
        this.lowBatteryThreshold = lowBatteryThreshold;
    }

    public int getLowBatteryThreshold() {
        return lowBatteryThreshold;
    }

    public void setBatteryLevelFormat(int batteryLevelFormat) {
        this.batteryLevelFormat = batteryLevelFormat;
    }

    public int getBatteryLevelFormat() {
        return batteryLevelFormat;
    }

    public void setVersionCheckEnabled(boolean versionCheckEnabled) {
        this.versionCheckEnabled = versionCheckEnabled;
    }

    public boolean isVersionCheckEnabled() {
        return versionCheckEnabled;
    }

    public void setThroughputEnabled(boolean throughputEnabled) {
        this.throughputEnabled = throughputEnabled;
    }

    public boolean isThroughputEnabled() {
        return throughputEnabled;
    }

    public void setMtuUpdateEnabled(boolean mtuUpdateEnabled) {
        this.mtuUpdateEnabled = mtuUpdateEnabled;
    }

    public boolean isMtuUpdateEnabled() {
        return mtuUpdateEnabled;
    }

    public void setConParamUpdateLatencyEnabled(boolean conParamUpdateLatencyEnabled) {
        this.conParamUpdateLatencyEnabled = conParamUpdateLatencyEnabled;
    }

    public boolean isConParamUpdateLatencyEnabled() {
        return conParamUpdateLatencyEnabled;
    }

    public void setFileIndicator(int fileIndicator) {
        this.fileIndicator = fileIndicator;
    }

    public int getFileIndicator() {
        return fileIndicator;
    }

    public void setBufferCheckLevel(int bufferCheckLevel) {
        this.bufferCheckLevel = bufferCheckLevel;
    }

    public int getBufferCheckLevel() {
        return bufferCheckLevel;
    }

    public void setSpeedControlEnabled(boolean speedControlEnabled) {
        this.speedControlEnabled = speedControlEnabled;
    }

    public boolean isSpeedControlEnabled() {
        return speedControlEnabled;
    }

    public void setControlSpeed(int controlSpeed) {
        this.controlSpeed = controlSpeed;
    }

    public int getControlSpeed() {
        return controlSpeed;
    }
}
