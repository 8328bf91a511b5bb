/*
 * Records a scanned or manually entered device as the current device. It writes the device's
 * identifiers into shared preferences, the ContextUtil caches, UserConfig and the device-bind
 * tables, then notifies listeners. Scan text becomes a G4ScanResultBean either by JSON parsing or,
 * for a bare ten-digit code, by building a bean with a fixed model. G4ScanResultDeal is the
 * central path: changeOneDevice replays JSON stored for a mac through it, and G4BindUidOk
 * re-serialises a bind response into the same JSON shape before calling it. G4Unbind resets the
 * preference keys those paths write.
 */
package com.pelmenex.device_module.g4;

import android.text.TextUtils;

import com.pelmenex.data_link.data.G4ScanResultBean;
import com.pelmenex.data_link.eventbus.HaveGetModelEvent;
import com.pelmenex.data_link.eventbus.HealthDataEventBus;
import com.pelmenex.data_link.network.DeviceListBindUidReq;
import com.pelmenex.data_link.seq.util.TbDeviceBindUtil;
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz;
import com.pelmenex.lib_common.network.utils.JsonUtils;

import org.greenrobot.eventbus.EventBus;

/** 这个是对G4扫码的结果包括手动输入的处理方类 */
public class G4ScanResultDealUtils {

    /**
     * A lighter form of G4ScanResultDeal that takes the id and name directly. It writes the same
     * preference keys but empties the cached model, stores no firmware JSON or device-bind record,
     * starts no settings load and posts no model event.
     */
    public static void changeDeviceCache(String deviceId, String deviceName) {
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_G4_Device_Address", deviceId);
        PrefUtil.save(ContextUtil.app, "User_Sdk_type", 4);
        PrefUtil.save(ContextUtil.app, "User_4g_type", 3);
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Name_Current_Device", deviceName);

        //手机和设备
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_G4_Device_Address_Current_Device", deviceId);

        //取出之后在绑定uid或者激活的时候使用,缓存在本地方便使用
        ContextUtil.setCacheDevice(deviceName);
        ContextUtil.saveDeviceNameNoClear(deviceName);
        ContextUtil.setCacheImei(deviceId);
        ContextUtil.setCacheModel("");
        ContextUtil.saveCacheUidAndDevice();
        ContextUtil.setDeviceType(3);

        ContextUtil.cloudBindCache = true;

        // Device and mac are read back from the ContextUtil cache, so these calls must come after
        // setCacheDevice and saveCacheUidAndDevice above.
        UserConfig.getInstance().setDevice(ContextUtil.getMyCacheDevice());
        UserConfig.getInstance().setDev_mac(ContextUtil.getMyCacheDevice());
        TbDeviceUserUtil bindUtil = new TbDeviceUserUtil();
        // Links the device id to the uid cached by saveCacheUidAndDevice, under the given device
        // name.
        bindUtil.saveUserDeviceId(deviceId, ContextUtil.getMyCacheUid(), deviceName);
        HealthDataEventBus.updateAllDataEvent();
    }

    /**
     * Only handles the JSON form; unlike AnalysisScanResult it has no branch for a ten-digit
     * product code.
     */
    public static String getModel(String data) {
        G4ScanResultBean bean = JsonUtils.fromJson(data, G4ScanResultBean.class);
        return bean.getDev_info().getModel();
    }

    /*10位数字按床垫产品码处理,否则按JSON解析*/
    public static G4ScanResultBean AnalysisScanResult(String data) {
        // For example, "0123456789" takes the mattress route, while an eleven-digit code or any
        // other text is parsed as JSON.
        if (is10Digit(data)) {
            return analysisMattressScan(data);
        }
        return JsonUtils.fromJson(data, G4ScanResultBean.class);
    }

    public static boolean is10Digit(String imei) {
        // The anchored pattern accepts exactly ten ASCII digits; null gives false instead of
        // throwing.
        return imei != null && imei.matches("^\\d{10}$");
    }

    private static G4ScanResultBean analysisMattressScan(String productId) {

        String model = "C100";
        // The caller guarantees ten characters, so the substring takes the last five digits:
        // "0123456789" gives "PKU-56789".
        String bleName = "PKU-" + productId.substring(productId.length() - 5);
        String rOMVersion = "0.0.1";
        // The product code goes into the fourth constructor slot, the same slot G4BindUidOk fills
        // with the device id.
        G4ScanResultBean.Dev_Info dev_info = new G4ScanResultBean.Dev_Info(model, bleName, rOMVersion, productId);
        G4ScanResultBean result = new G4ScanResultBean(dev_info);
        return result;
    }

    /**
     * Expects the JSON form. The raw string is also kept under the firmware key and in the bind
     * table, so changeOneDevice can replay it later.
     */
    public static void G4ScanResultDeal(String data) {
        G4ScanResultBean scanBean = JsonUtils.fromJson(data, G4ScanResultBean.class);
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_G4_Device_Address", scanBean.getDev_info().getImei());
        PrefUtil.save(ContextUtil.app, "User_Sdk_type", 4);
        PrefUtil.save(ContextUtil.app, "User_4g_type", 3);
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Name_Current_Device", scanBean.getDev_info().getBle());

        //手机和设备
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_G4_Device_Address_Current_Device", scanBean.getDev_info().getImei());
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_Information", data);

        //取出之后在绑定uid或者激活的时候使用,缓存在本地方便使用
        ContextUtil.setCacheDevice(scanBean.getDev_info().getBle());
        ContextUtil.saveDeviceNameNoClear(scanBean.getDev_info().getBle());
        ContextUtil.setCacheImei(scanBean.getDev_info().getImei());
        ContextUtil.setCacheModel(scanBean.getDev_info().getModel());
        ContextUtil.saveCacheUidAndDevice();
        ContextUtil.setDeviceType(3);

        ContextUtil.cloudBindCache = true;

        UserConfig.getInstance().setDevice(ContextUtil.getMyCacheDevice());
        UserConfig.getInstance().setDev_mac(ContextUtil.getMyCacheDevice());
        TbDeviceBindUtil deviceUtil = new TbDeviceBindUtil();
        // The JSON stored here is what changeOneDevice later fetches through getDeviceInfoStr.
        deviceUtil.saveDeviceIdOrMac(scanBean.getDev_info().getBle(), scanBean.getDev_info().getImei(), data);
        TbDeviceUserUtil bindUtil = new TbDeviceUserUtil();
        bindUtil.saveUserDeviceId(scanBean.getDev_info().getImei(), ContextUtil.getMyCacheUid(), scanBean.getDev_info()
                .getBle());
        // Runs only after every cache above is filled. The model event is posted last, so its
        // subscribers see the new device state.
        DeviceSettingsBiz.getInstance().beginGetSettingDb();
        HealthDataEventBus.updateAllDataEvent();
        EventBus.getDefault().post(new HaveGetModelEvent(scanBean.getDev_info().getModel()));
    }

    /*换绑设备*/
    public static boolean changeOneDevice(String mac) {
        // Returns false and changes nothing when no JSON is stored for the mac, whether null or
        // empty.
        TbDeviceBindUtil dbBind = new TbDeviceBindUtil();
        String json = dbBind.getDeviceInfoStr(mac);
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        G4ScanResultDeal(json);
        return true;
    }

    /*清除设备和G4的缓存*/
    public static void G4Unbind(boolean isClear) {
        // Clears the address and name keys and sets the 4G type to 1; User_Sdk_type is left
        // unchanged.
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_G4_Device_Address", null);
        PrefUtil.save(ContextUtil.app, "User_4g_type", 1);
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Name_Current_Device", null);

        PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_G4_Device_Address_Current_Device", null);

        // With isClear false, ContextUtil's cached imei, model and device type survive, and only
        // the preferences are reset.
        if (isClear) {
            ContextUtil.setCacheImei("");
            ContextUtil.setCacheModel("");
            ContextUtil.setDeviceType(0);
        }
    }

    /*绑定设备之后回来*/
    public static void G4BindUidOk(DeviceListBindUidReq bean) {
        // The bean is round-tripped through JSON so that a bind response follows the same path,
        // and stores the same string, as a scanned code.
        G4ScanResultBean.Dev_Info dev_info = new G4ScanResultBean.Dev_Info(bean.getModel(), bean.getDevice_name(),
                bean.getVersion(), bean.getDevice_id());
        G4ScanResultBean scanBean = new G4ScanResultBean(dev_info);
        String data = JsonUtils.toJson(scanBean);

        G4ScanResultDeal(data);
    }

}
