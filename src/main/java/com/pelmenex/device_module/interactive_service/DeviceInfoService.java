package com.pelmenex.device_module.interactive_service;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.pelmenex.data_link.device.DeviceInfo;
import com.pelmenex.data_link.device.DeviceSetting;
import com.pelmenex.data_link.device.IDeviceInfoService;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.cloud4g.Cloud4gSync;
import com.pelmenex.device_module.common.BaseActionUtils;
import com.pelmenex.device_module.common.Bluetooth.CommandOperation;
import com.pelmenex.device_module.common.Bluetooth.sync.proto.ProtoBufSync;
import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.device_module.common.network.callback.MyCallback;
import com.pelmenex.device_module.common.sql.Mtk_DeviceBaseInfo;
import com.pelmenex.device_module.common.sql.PbBaseInfo;
import com.pelmenex.device_module.common.sql.PbEarphoneBaseInfo;
import com.pelmenex.device_module.common.sql.TB_DeviceSettings;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.DeviceBaseUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;

import org.litepal.crud.DataSupport;

/**
 * The device module's answers to the other parts (loaded by data_link's
 * ModuleRouteDeviceInfoService): the chosen device, its state and settings, and the commands the
 * other parts send it.
 */
public class DeviceInfoService implements IDeviceInfoService {
    /** The health config waiting for its band's link, and the band it is for. */
    private JsonObject healthConfig;
    private String healthConfigDevice;
    private final BroadcastReceiver linked = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(ContextUtil.app).unregisterReceiver(this);
            if (healthConfig != null && TextUtils.equals(healthConfigDevice, getDeviceId())) CommandOperation.sendToDevice(healthConfig);
            healthConfig = null;
        }
    };

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isBind() {
        return BluetoothOperation.isBind();
    }

    @Override
    public boolean is4GDevice() {
        return ContextUtil.is4GDevice();
    }

    /** A 4G watch counts as linked while its cloud says it is on line. */
    @Override
    public boolean isWristConnected() {
        return is4GDevice() ? DeviceBaseUtil.device4gIsOnline() : BluetoothOperation.isConnected();
    }

    /** Whether the device's data is being synced (started by syncDataInfo, e.g. the data tab's pull or log-in). */
    @Override
    public boolean isSyncDataInfo() {
        return ProtoBufSync.getInstance().isSyncing() || Cloud4gSync.Companion.get().isSync() || CommandOperation.isSync();
    }

    /** Syncs the current device: a 4G watch's records from its cloud, a linked watch's history. */
    @Override
    public void syncDataInfo(boolean sync) {
        if (!sync) return;
        if (is4GDevice()) Cloud4gSync.Companion.get().beginSendCmdAndSyncData();
        else ProtoBufSync.getInstance().syncData();
    }

    @Override
    public boolean supportSomeSetting(int settingId) {
        return DeviceSettingsBiz.getInstance().supportSomeSetting(settingId);
    }

    @Override
    public String getDataFrom() {
        return ContextUtil.getMyCacheDevice();
    }

    @Override
    public String getDeviceId() {
        return is4GDevice() ? ContextUtil.getMyCacheImei()
                : PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Address_Current_Device");
    }

    @Override
    public String getDevicemodel() {
        return is4GDevice() ? ContextUtil.getCacheModel() : DeviceUtils.getDeviceInfo().getModel();
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        DeviceInfo info = new DeviceInfo();
        info.dev_modle = getDevicemodel();
        info.swversion = DeviceUtils.getDeviceInfo().getSwversion();
        info.snCode = DeviceUtils.getDeviceSn()[0];
        info.setDfuModel(DeviceSettingsBiz.getInstance().getDevPlatform(info.dev_modle));
        return info;
    }

    @Override
    public DeviceSetting getDeviceSetting(String model) {
        DeviceSetting setting = new DeviceSetting();
        setting.setModel(model);
        setting.setModel_dfu(DeviceSettingsBiz.getInstance().getDevPlatform(model));
        return setting;
    }

    /** A 4G watch that reports its location (mattresses and R103 rings don't). */
    @Override
    public boolean hasGps4gDevice() {
        return is4GDevice() && hasGps4gDevice(ContextUtil.getCacheModel());
    }

    @Override
    public boolean hasGps4gDevice(String model) {
        return !TextUtils.isEmpty(model) && !ContextUtil.isMattressDevice(model) && !"R103".equals(model);
    }

    @Override
    public boolean needShowBloodMeasure() {
        return BluetoothOperation.needShowBloodMeasure();
    }

    @Override
    public int getPower() {
        return DeviceUtils.getDeviceBattery();
    }

    /**
     * Which health cards the device's data feeds (a bit each), sent to the device: a 4G watch's
     * cloud or a linked band now, else the band once its link is up (the model is known at binding
     * and at a start, before the link).
     */
    @Override
    public void setHealthConfig(int config) {
        JsonObject command = command("health_config", "config", config);
        if (is4GDevice() || isWristConnected()) {
            CommandOperation.sendToDevice(command);
            return;
        }
        healthConfig = command;
        healthConfigDevice = getDeviceId();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(ContextUtil.app);
        broadcasts.unregisterReceiver(linked);
        broadcasts.registerReceiver(linked, new IntentFilter(BaseActionUtils.ACTION_BLUETOOTH_INIT));
    }

    /** The device records kept under the local account move to the real one. */
    @Override
    public void saveRealUid(long localUid, long realUid) {
        ContentValues values = new ContentValues();
        values.put("uid", realUid);
        for (Class<?> table : new Class<?>[]{TB_DeviceSettings.class, PbBaseInfo.class, Mtk_DeviceBaseInfo.class,
                PbEarphoneBaseInfo.class}) {
            DataSupport.updateAll(table, values, "uid=?", String.valueOf(localUid));
        }
    }

    @Override
    public void setStepLevelToDevice(int level) {
        CommandOperation.sendToDevice(command("step_level", "level", level));
    }

    @Override
    public void updateTargetStep(int step, int calorie) {
        JsonObject command = command("target", "step", step);
        command.addProperty("calorie", calorie);
        CommandOperation.sendToDevice(command);
    }

    /** Today's link log goes to the device service. */
    @Override
    public void upTodayLogFile() {
        com.pelmenex.device_module.device_log.LogUpUtils.uploadBleLogFile(System.currentTimeMillis() / 1000, "ble_status.zip");
    }

    /** Tells the device service how the band's steps compared with the user's count. */
    @Override
    public void uploadStepFeedbackService(int deviceStep, int handStep, String from, String scene, int sceneLevel) {
        JsonObject feedback = new JsonObject();
        feedback.addProperty("uid", ContextUtil.getMyCacheUid());
        feedback.addProperty("device_step", deviceStep);
        feedback.addProperty("hand_step", handStep);
        feedback.addProperty("data_from", from);
        feedback.addProperty("scene", scene);
        feedback.addProperty("scene_level", sceneLevel);
        NetFactory.getInstance().getClient().uploadStepFeedback(feedback, new MyCallback<Integer>() {
        });
    }

    @Override
    public void writeWeather(int temperature, int weatherType, int pm) {
        JsonObject command = command("weather", "temperature", temperature);
        command.addProperty("weather_type", weatherType);
        command.addProperty("pm", pm);
        CommandOperation.sendToDevice(command);
    }

    private static JsonObject command(String name, String key, int value) {
        JsonObject command = new JsonObject();
        command.addProperty("cmd", name);
        command.addProperty(key, value);
        return command;
    }
}
