package com.pelmenex.device_module.device_setting.configure;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.device_module.common.network.callback.MyCallback;
import com.pelmenex.device_module.common.network.data.resp.BaseT;
import com.pelmenex.device_module.common.network.data.resp.DeviceSettingBean;
import com.pelmenex.device_module.common.sql.TB_DeviceSettings;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.device_module.device_setting.configure.eventbus.UpdateConfigUI;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * What the chosen device's model supports (the "dynamic model"): fetched from the device service
 * per model, kept in TB_DeviceSettings per device, and read by the settings screens.
 */
public class DeviceSettingsBiz {
    /** Milliseconds to wait before the model's settings are asked for. */
    public static int sleepTime = 100;

    private static volatile DeviceSettingsBiz instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Counts requests; an answer that is not the last one asked for is dropped. */
    private int link;

    public static DeviceSettingsBiz getInstance() {
        if (instance == null) {
            synchronized (DeviceSettingsBiz.class) {
                if (instance == null) instance = new DeviceSettingsBiz();
            }
        }
        return instance;
    }

    /** A model's settings as the device service gives them. */
    static class ModelSetting {
        String model_dfu;
        String suffix;
        int platform;
        List<DeviceSettingBean> setting;
    }

    /** Fetches the settings of the chosen device's model and stores them for the device. */
    public void beginGetSettingDb() {
        final int request = ++link;
        final String device = ContextUtil.getMyCacheDevice();
        final String model = currentModel();
        handler.postDelayed(() -> {
            if (request != link) return;
            NetFactory.getInstance().getClient().getModelSetting(model, new MyCallback<BaseT<ModelSetting>>() {
                @Override
                public void onSuccess(BaseT<ModelSetting> answer) {
                    if (request != link || answer == null || answer.getRetCode() != 0 || answer.getData() == null) return;
                    save(device, model, answer.getData());
                    EventBus.getDefault().post(new UpdateConfigUI("UpdateConfigUI.Config_Model_Setting"));
                }
            });
        }, sleepTime);
    }

    /** Fetches the 4G device's settings again (its model may have changed on the cloud). */
    public void remoteDevice() {
        beginGetSettingDb();
    }

    /** Forgets the request under way, so that its answer is not stored for another device. */
    public void clearLastDeviceLink() {
        link++;
    }

    void save(String device, String model, ModelSetting data) {
        TB_DeviceSettings row = new TB_DeviceSettings();
        row.setUid(ContextUtil.getMyCacheUid());
        row.setData_from(device);
        row.setModel(model);
        row.setModel_dfu(data.model_dfu);
        row.setSuffix(data.suffix);
        row.setPlatform(data.platform);
        row.setSetting(JsonUtils.toJson(data.setting == null ? new ArrayList<>() : data.setting));
        row.saveOrUpdate("data_from=?", device);
    }

    private static String currentModel() {
        return ContextUtil.is4GDevice() ? ContextUtil.getCacheModel() : DeviceUtils.getDeviceInfo().getModel();
    }

    public TB_DeviceSettings queryDevSettings() {
        return DataSupport.where("data_from=?", ContextUtil.getMyCacheDevice()).findLast(TB_DeviceSettings.class);
    }

    public boolean hasDeviceSetting(String deviceName) {
        return DataSupport.isExist(TB_DeviceSettings.class, "data_from=?", deviceName);
    }

    public List<DeviceSettingBean> getDeviceSupportList() {
        TB_DeviceSettings settings = queryDevSettings();
        if (settings == null || TextUtils.isEmpty(settings.getSetting())) return new ArrayList<>();
        return JsonUtils.getListJson(settings.getSetting(), DeviceSettingBean.class);
    }

    private DeviceSettingBean find(int type) {
        for (DeviceSettingBean bean : getDeviceSupportList()) {
            if (bean.getType() == type) return bean;
        }
        return null;
    }

    public boolean supportSomeSetting(int type) {
        return find(type) != null;
    }

    public int getSupportValueInt(int type) {
        DeviceSettingBean bean = find(type);
        return bean == null ? 0 : bean.getValueInt();
    }

    public String getSupportValueStr(int type) {
        DeviceSettingBean bean = find(type);
        return bean == null || bean.getValueStr() == null ? "" : bean.getValueStr();
    }

    private static TB_DeviceSettings byModel(String model) {
        return DataSupport.where("model=?", String.valueOf(model)).findLast(TB_DeviceSettings.class);
    }

    /** The model's name on the firmware server; the model itself when none is known. */
    public String getModelDfu(String model) {
        TB_DeviceSettings settings = byModel(model);
        return settings == null || TextUtils.isEmpty(settings.getModel_dfu()) ? model : settings.getModel_dfu();
    }

    /** The file type of the model's firmware (e.g. "zip"). */
    public String getSuffix(String model) {
        TB_DeviceSettings settings = byModel(model);
        return settings == null || settings.getSuffix() == null ? "" : settings.getSuffix();
    }

    /** The model's firmware platform code (0 when unknown). */
    public int getDevPlatform(String model) {
        TB_DeviceSettings settings = byModel(model);
        return settings == null ? 0 : settings.getPlatform();
    }
}
