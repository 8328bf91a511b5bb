/*
 * Hands reads and saves of the watch's local settings to DeviceUtils for the settings screens. The
 * view constructor registers this presenter back on its view, so each holds the other.
 */
package com.pelmenex.device_module.device_setting.fragment;

import com.pelmenex.device_module.device_setting.configure.DeviceSettingLocal;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;

/** Reads and saves the watch's settings for the settings screens. */
public class SettingPresenter implements SettingContract.Presenter {
    private SettingContract.View view;

    /**
     * Leaves view null; neither method below reads it.
     */
    public SettingPresenter() {
    }

    public SettingPresenter(SettingContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    public DeviceSettingLocal localDeviceSetting() {
        return DeviceUtils.localDeviceSetting();
    }

    public void saveLocalDeviceSetting(DeviceSettingLocal local) {
        DeviceUtils.saveLocalDeviceSetting(local);
    }
}
