/*
 * Forwards each call to an IDeviceInfoService implementation that ModuleServiceLoader finds by
 * class name. The lookup runs once, when the lazily created singleton is built, and its result is
 * held in a final field. A missing implementation therefore stays missing for the life of the
 * instance. Every method checks for a null service first: queries then answer false, 0 or an empty
 * string, getDeviceSetting answers null, and commands do nothing.
 */
package com.pelmenex.data_link.device;

import com.pelmenex.data_link.utils.ModuleServiceLoader;

/**
 * Entry for other modules to the device module's {@link IDeviceInfoService}, loaded by class name so
 * that this module builds without the device module. Until it is there, the answers are those of
 * an app with no bound device.
 */
public final class ModuleRouteDeviceInfoService {

    /**
     * This name must match the implementing class exactly for the loader to find it.
     */
    public static final String IMPL_CLASS = "com.pelmenex.device_module.interactive_service.DeviceInfoService";

    /**
     * volatile lets the double-checked locking in getInstance publish the new instance safely to
     * other threads.
     */
    private static volatile ModuleRouteDeviceInfoService instance;
    private final IDeviceInfoService service;

    private ModuleRouteDeviceInfoService(IDeviceInfoService service) {
        this.service = service;
    }

    public static ModuleRouteDeviceInfoService getInstance() {
        if (instance == null) {
            synchronized (ModuleRouteDeviceInfoService.class) {
                // The second check, inside the lock, stops two threads that both saw null from
                // each loading and creating an instance.
                if (instance == null) {
                    instance = new ModuleRouteDeviceInfoService(ModuleServiceLoader.<IDeviceInfoService>load(IMPL_CLASS));
                }
            }
        }
        return instance;
    }

    public boolean isBind() {
        return service != null && service.isBind();
    }

    public boolean is4GDevice() {
        return service != null && service.is4GDevice();
    }

    public boolean isWristConnected() {
        return service != null && service.isWristConnected();
    }

    public boolean isSyncDataInfo() {
        return service != null && service.isSyncDataInfo();
    }

    public void syncDataInfo(boolean sync) {
        if (service != null) service.syncDataInfo(sync);
    }

    public boolean supportSomeSetting(int settingId) {
        return service != null && service.supportSomeSetting(settingId);
    }

    public String getDataFrom() {
        return service == null ? "" : service.getDataFrom();
    }

    public String getDeviceId() {
        return service == null ? "" : service.getDeviceId();
    }

    public String getDevicemodel() {
        return service == null ? "" : service.getDevicemodel();
    }

    public DeviceInfo getDeviceInfo() {
        // Never returns null. A new empty DeviceInfo is returned both when there is no service and
        // when the service returns null, so callers can read its fields directly, though those
        // fields may themselves be null.
        DeviceInfo info = service == null ? null : service.getDeviceInfo();
        return info == null ? new DeviceInfo() : info;
    }

    public DeviceSetting getDeviceSetting(String model) {
        // Unlike getDeviceInfo, this can return null: both without a service and whenever the
        // service returns null.
        return service == null ? null : service.getDeviceSetting(model);
    }

    public boolean hasGps4gDevice() {
        return service != null && service.hasGps4gDevice();
    }

    public boolean hasGps4gDevice(String model) {
        return service != null && service.hasGps4gDevice(model);
    }

    public boolean needShowBloodMeasure() {
        return service != null && service.needShowBloodMeasure();
    }

    public int getPower() {
        return service == null ? 0 : service.getPower();
    }

    public void setHealthConfig(int config) {
        if (service != null) service.setHealthConfig(config);
    }

    public void saveRealUid(long localUid, long realUid) {
        if (service != null) service.saveRealUid(localUid, realUid);
    }

    public void setStepLevelToDevice(int level) {
        if (service != null) service.setStepLevelToDevice(level);
    }

    public void updateTargetStep(int step, int calorie) {
        if (service != null) service.updateTargetStep(step, calorie);
    }

    public void upTodayLogFile() {
        if (service != null) service.upTodayLogFile();
    }

    public void uploadStepFeedbackService(int deviceStep, int handStep, String from, String scene, int sceneLevel) {
        if (service != null) service.uploadStepFeedbackService(deviceStep, handStep, from, scene, sceneLevel);
    }

    public void writeWeather(int temperature, int weatherType, int pm) {
        if (service != null) service.writeWeather(temperature, weatherType, pm);
    }
}
