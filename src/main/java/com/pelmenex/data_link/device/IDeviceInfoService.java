package com.pelmenex.data_link.device;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * What the device module tells and does for the other modules about the bound device. The device
 * module implements it as {@link ModuleRouteDeviceInfoService#IMPL_CLASS}.
 */
public interface IDeviceInfoService extends IProvider {

    boolean isBind();

    boolean is4GDevice();

    boolean isWristConnected();

    boolean isSyncDataInfo();

    void syncDataInfo(boolean sync);

    /** True when the bound device supports the setting with this id. */
    boolean supportSomeSetting(int settingId);

    /** The bound device's name, used as the data source of its records. */
    String getDataFrom();

    String getDeviceId();

    String getDevicemodel();

    DeviceInfo getDeviceInfo();

    DeviceSetting getDeviceSetting(String model);

    boolean hasGps4gDevice();

    boolean hasGps4gDevice(String model);

    boolean needShowBloodMeasure();

    int getPower();

    void setHealthConfig(int config);

    void saveRealUid(long localUid, long realUid);

    void setStepLevelToDevice(int level);

    void updateTargetStep(int step, int calorie);

    void upTodayLogFile();

    void uploadStepFeedbackService(int deviceStep, int handStep, String from, String scene, int sceneLevel);

    void writeWeather(int temperature, int weatherType, int pm);
}
