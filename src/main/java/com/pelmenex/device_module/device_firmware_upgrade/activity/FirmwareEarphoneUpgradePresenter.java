/*
 * Drives the earphone firmware-upgrade steps for a view implementing FirmwareUpgradeContract.View,
 * which it moves on with pGoToStep or flags with pUpdateUI(step, true). checkVersion asks the
 * server for newer firmware and stores the answer as JSON in the earphone base-info table under
 * the server-response key. uploadUserInfo and downloadUserInfo later read that record back through
 * fwUpdateDetail, sync its download link and the device MAC with the server, and move to directory
 * creation. createFileDir prepares the Zeroner/vitality folder, then downloadUpgradle starts a
 * foreground DownloadService for a file named from the model and its suffix, which createFile,
 * checkFile and deleteFile locate again. Steps share state through preference keys, that stored
 * record and the NewDownloadServiceBiz handler.
 */
package com.pelmenex.device_module.device_firmware_upgrade.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.pelmenex.ble_module.pelmenex.bean.FMdeviceInfo;
import com.pelmenex.data_link.network.RetCode;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao.PbEarphoneDeviceInfoSqlUtil;
import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.device_module.common.network.callback.MyCallback;
import com.pelmenex.device_module.common.network.data.req.FwUpdate;
import com.pelmenex.device_module.common.network.data.req.Upgrade;
import com.pelmenex.device_module.common.network.data.resp.FirmwareDownCode;
import com.pelmenex.device_module.common.network.data.resp.FwUpdateReturnDetail;
import com.pelmenex.device_module.common.network.data.resp.FwUpdateReturnMessage;
import com.pelmenex.device_module.common.sql.PbEarphoneBaseInfo;
import com.pelmenex.device_module.common.sql.TB_FM_download;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.JsonUtils;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.common.utils.Utils;
import com.pelmenex.device_module.device_firmware_upgrade.DeviceUtil;
import com.pelmenex.device_module.device_firmware_upgrade.SdCardUtil;
import com.pelmenex.device_module.device_firmware_upgrade.data.FirmwareUpgradeParamsBiz;
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.CallbackHandler;
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.DownloadService;
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.NewDownloadServiceBiz;
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.lib_common.file.FileUtils;
import com.pelmenex.lib_common.log.L;
import com.pelmenex.lib_common.utils.PathUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * Holds only the view reference; the STEP_ constants are the step codes passed to the view, and
 * one of them is what checkVersion returns.
 */
public class FirmwareEarphoneUpgradePresenter implements FirmwareUpgradeContract.Presenter {
    /**
     * <p>
     * 检查固件更新
     */
    public static final int STEP_CHECK_UPDATE = 0x00;

    /**
     * <p>
     * 寻找固件id并存储
     */
    public static final int STEP_FIRMWARE_AID = 0x01;

    /**
     * 固件更新上传用户信息
     */
    public static final int STEP_UPLOAD_USER_INFO = 0x02;

    /**
     * 用户信息更新-下载
     */
    public static final int STEP_DOWNLOAD_USER_INFO = 0x03;

    /**
     * 创建文件夹
     */
    public static final int STEP_CREATE_FILE_DIR = 0x04;

    /**
     * 下载固件文件
     */
    public static final int STEP_DOWNLOAD_HARDWARE = 0x05;

    /**
     * 固件写入固件的命令
     */
    public static final int STEP_WRITE_DFU_COMMOND = 0x06;

    /**
     * 寻找设备
     */
    public static final int STEP_SEARCH_DFU_DEVICE = 0x07;

    /**
     * 连接
     */
    public static final int STEP_CONNECT_DFU_DEVICE = 0x08;

    /**
     * 往设备写固件
     */
    public static final int STEP_WRITE_HARDWARE_TO_DEVICE = 0x09;

    /**
     * 接收消息
     */
    public static final int STEP_RECEIVE_USER_FEEDBACK = 0x0a;

    /**
     * 结束
     */
    public static final int STEP_END_OR_REPEAT = 0x0b;

    public static final String UPDATE_INFO = "update_info";

    private FirmwareUpgradeContract.View view;

    /**
     * Parsed once at class load from the same text that EarphoneUUID_Text holds as a String.
     */
    public static UUID EarphoneUUID = UUID.fromString("0000d0ff-3c17-d293-8e48-14fe2e4da212");

    public static String EarphoneUUID_Text = "0000d0ff-3c17-d293-8e48-14fe2e4da212";

    // placeholder: the real 32-byte key must be supplied
    public static byte[] SECRET_KEY = new byte[32];

    /**
     * Every network callback and step result below reports through this view.
     */
    public FirmwareEarphoneUpgradePresenter(FirmwareUpgradeContract.View v) {
        view = v;
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
    }

    /**
     * Builds the update request from the earphone info and sends it asynchronously, so
     * STEP_UPLOAD_USER_INFO is returned at once, before onSuccess or onFail runs, and says nothing
     * about whether the check worked.
     */
    @Override
    public int checkVersion() {

        FMdeviceInfo info = DeviceUtils.getDeviceInfoEarphone();
        final FwUpdate update = new FwUpdate();
        update.setApp(AppConfigUtil.APP_TYPE);
        update.setPlatform("Nordic");
        int app_version = Utils.getClientVersionCode(ContextUtil.app);
        update.setApp_version(app_version);
        String model = info.getModel();
        // The request carries the model's DFU name from DeviceSettingsBiz, not the raw model
        // string.
        String m_dfu = DeviceSettingsBiz.getInstance().getModelDfu(model);
        update.setDevice_model(m_dfu);
        // The device type is derived from the saved name of the current earphone.
        String name = PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Name_Current_EARPHONE");
        update.setDevice_type(DeviceUtil.device_type(name));
        update.setApp_platform(1);
        update.setModule(1);
        update.setSkip(1);

        // The firmware version sent is the one the earphone itself reported.
        String versionName = info.getSwversion();
        update.setFw_version(versionName);
        NetFactory.getInstance().getClient().checkFirmwareUpdate(update, new MyCallback<FwUpdateReturnMessage>() {
            @Override
            public void onSuccess(FwUpdateReturnMessage fwUpdateReturnMessage) {
                try {
                    // Only a response that has a firmware part is stored; otherwise nothing is
                    // saved and the earlier record stays.
                    if (fwUpdateReturnMessage != null && (fwUpdateReturnMessage.getFirmware() != null)) {
                        FwUpdateReturnDetail detail = fwUpdateReturnMessage.getFirmware();
                        saveFwUpdateDetail(detail);
                        // The current earphone address is copied into the upgrade-MAC key only
                        // when non-empty, so an empty address never clears a MAC saved earlier;
                        // uploadUserInfo reads this key.
                        if (!TextUtils.isEmpty(PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Address_Current_EARPHONE"))) {
                            PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_Update_Device_Mac", PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Address_Current_EARPHONE"));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Throwable e) {
                // On network failure the post-version flag is set false and the view gets no step
                // update.
                PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_post_version", false);
            }
        });
        return STEP_UPLOAD_USER_INFO;
    }

    /**
     * 从本地获取服务器返回固件的信息
     */
    @Override
    public FwUpdateReturnDetail fwUpdateDetail() {
        // Falls back to a new empty FwUpdateReturnDetail when no record exists, its content is
        // empty, or reading or parsing throws.
        String str;
        try {
            PbEarphoneBaseInfo info = PbEarphoneDeviceInfoSqlUtil.getDeviceBaseInfoByKey("com.pelmenex.Firmware_Update_Server_Resp");
            if (info != null && !TextUtils.isEmpty(info.getContent())) {
                str = info.getContent();
                return JsonUtils.fromJson(str, FwUpdateReturnDetail.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new FwUpdateReturnDetail();
    }

    /**
     * 存储获取服务器返回固件的信息,仅在isSportVoice时存储
     */
    @Override
    public void saveFwUpdateDetail(FwUpdateReturnDetail updateReturnDetail) {
        // A null detail is ignored.
        if (updateReturnDetail == null)
            return;
        // Written only while BluetoothOperation.isSportVoice() is true; otherwise the detail is
        // dropped and fwUpdateDetail keeps returning the previous record.
        if (BluetoothOperation.isSportVoice()) {
            PbEarphoneDeviceInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, "com.pelmenex.Firmware_Update_Server_Resp", JsonUtils.toJson(updateReturnDetail));
        }
    }

    /**
     * Sends the stored download link and saved MAC to the server; a zero return code moves the
     * view to STEP_CREATE_FILE_DIR, and any other outcome flags STEP_UPLOAD_USER_INFO.
     */
    @Override
    public void uploadUserInfo() {
        try {
            FwUpdateReturnDetail fwUpdateReturnBean = fwUpdateDetail();
            String model = DeviceUtils.getDeviceInfoEarphone().getModel();
            // Without a saved MAC, the else branch seeds it from the current earphone address key
            // and reports failure, so a repeat of this step can get through.
            if (!TextUtils.isEmpty(PrefUtil.getString(ContextUtil.app, "com.pelmenex.Firmware_Update_Device_Mac"))) {
                final Upgrade upgrade = new Upgrade();
                String mac = PrefUtil.getString(ContextUtil.app, "com.pelmenex.Firmware_Update_Device_Mac");
                // Keeps a local MAC-to-URL record in TB_FM_download alongside the server upload.
                TB_FM_download modelByClient = new TB_FM_download();
                modelByClient.setMac(mac);
                modelByClient.setUrl(fwUpdateReturnBean.getDownload_link());
                // An existing row for this MAC is updated; a new row is saved only when a download
                // link is known.
                if (mac != null && FirmwareUpgradeParamsBiz.getInstance().queryMacExists(mac)) {
                    FirmwareUpgradeParamsBiz.getInstance().uploadMacUrl(modelByClient);
                } else {
                    if (mac != null && fwUpdateReturnBean.getDownload_link() != null) {
                        modelByClient.save();
                    }
                }
                // With no link yet, checkVersion is fired again to fetch one and the step is
                // flagged, so a later repeat can read the newly stored link.
                if (fwUpdateReturnBean.getDownload_link() == null) {
                    checkVersion();
                    view.pUpdateUI(STEP_UPLOAD_USER_INFO, true);
                    return;
                }
                upgrade.setUid(ContextUtil.getLUID());
                upgrade.setMac(mac);
                upgrade.setUrl(fwUpdateReturnBean.getDownload_link());
                upgrade.setModel(model);
                NetFactory.getInstance().getClient(new MyCallback<RetCode>() {
                    @Override
                    public void onSuccess(RetCode retCode) {
                        // Any non-zero return code is handled the same as a network failure.
                        if (retCode.getRetCode() == 0) {
                            view.pGoToStep(STEP_CREATE_FILE_DIR);
                        } else {
                            view.pUpdateUI(STEP_UPLOAD_USER_INFO, true);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.pUpdateUI(STEP_UPLOAD_USER_INFO, true);
                    }
                }).uploadUpgradeRepo(upgrade);
            } else {
                PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_Update_Device_Mac", PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Address_Current_EARPHONE"));
                view.pUpdateUI(STEP_UPLOAD_USER_INFO, true);
            }
        } catch (Exception e) {
            // Any exception, for example while reading device info, also flags this step.
            e.printStackTrace();
            view.pUpdateUI(STEP_UPLOAD_USER_INFO, true);
        }
    }

    /**
     * 从服务器下载用户的升级信息
     */
    @Override
    public void downloadUserInfo() {
        // Asks the server for the upgrade record kept under the current LUID; a null response, a
        // non-zero code or a missing model each flag STEP_DOWNLOAD_USER_INFO.
        NetFactory.getInstance().getClient().DownLoadUpgradeRepo(ContextUtil.getLUID(), new MyCallback<FirmwareDownCode>() {
            @Override
            public void onSuccess(FirmwareDownCode firmwareDownCode) {
                if (firmwareDownCode == null) {
                    view.pUpdateUI(STEP_DOWNLOAD_USER_INFO, true);
                    return;
                }
                if (firmwareDownCode.getRetCode() == 0) {
                    try {
                        if (firmwareDownCode.getModel() == null) {
                            view.pUpdateUI(STEP_DOWNLOAD_USER_INFO, true);
                            return;
                        }

                        // The server MAC replaces the local one only when non-empty.
                        if (!TextUtils.isEmpty(firmwareDownCode.getMac())) {
                            PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_Update_Device_Mac", firmwareDownCode.getMac());
                        }
                        // Only the download link of the stored detail is changed, keeping the
                        // other fields from the last check; with no stored record the link goes
                        // into an empty detail, and saving still depends on isSportVoice.
                        FwUpdateReturnDetail detail = fwUpdateDetail();
                        detail.setDownload_link(firmwareDownCode.getUrl());
                        saveFwUpdateDetail(detail);
                        view.pGoToStep(STEP_CREATE_FILE_DIR);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.pUpdateUI(STEP_DOWNLOAD_USER_INFO, true);
                    }
                } else {
                    view.pUpdateUI(STEP_DOWNLOAD_USER_INFO, true);
                }
            }

            @Override
            public void onFail(Throwable e) {
                view.pUpdateUI(STEP_DOWNLOAD_USER_INFO, true);
            }
        });
    }

    /**
     * 创建文件夹
     */
    @Override
    public void createFileDir() {
        //sd卡存在的
        if (FileUtils.checkSaveLocationExists()) {
            //存在文件加的情况下
            if (FileUtils.checkFileExists("Zeroner/vitality")) {
                //只需要在sd卡中新增
                String sd_root = SdCardUtil.getSDCardPath();
                // Checks the folder under the SD root, and asks for it to be created only when
                // missing.
                boolean sd_existsFile = FileUtils.checkFilePathExists(sd_root + File.separator + "Zeroner/vitality");
                L.file("是否存在sd卡文件" + sd_existsFile, 6);
                if (!sd_existsFile) {
                    L.file("创建存在sd卡文件", 6);
                    try {
                        FileUtils.mkdirFile(sd_root + "Zeroner/vitality/android.txt");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                //创建文件夹
                createFileDirFor19();
            }
        } else {
            //保存位置不存在的情况
            String sd_root = SdCardUtil.getSDCardPath();
            // Same check as above, taken when the save location is not found.
            boolean sd_existsFile = FileUtils.checkFilePathExists(sd_root + File.separator + "Zeroner/vitality");
            L.file("是否存在sd卡文件" + sd_existsFile, 6);
            if (!sd_existsFile) {
                L.file("创建存在sd卡文件", 6);
                try {
                    FileUtils.mkdirFile(sd_root + "Zeroner/vitality/android.txt");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Only this final check decides the outcome, and it is read before the create attempt
        // below, so when the folder is made during this call the view is flagged at
        // STEP_CREATE_FILE_DIR and the step must run again to reach STEP_DOWNLOAD_HARDWARE.
        String sd_root = SdCardUtil.getSDCardPath();
        boolean sd_existsFile = FileUtils.checkFilePathExists(sd_root + File.separator + "Zeroner/vitality");
        L.file("是否存在sd卡文件" + sd_existsFile, 6);
        if (!sd_existsFile) {
            L.file("创建存在sd卡文件" + sd_existsFile, 6);
            try {
                FileUtils.mkdirFile(sd_root + "Zeroner/vitality/android.txt");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (sd_existsFile) {
            view.pGoToStep(STEP_DOWNLOAD_HARDWARE);
        } else {
            view.pUpdateUI(STEP_CREATE_FILE_DIR, true);
        }
    }

    /**
     * Joins model, "_firmware_" and the model's suffix, so model M with suffix S gives
     * "M_firmware_S"; deleteFile and createFile build the same name under the external root's
     * Zeroner/vitality folder.
     */
    private String createFileName() {
        FMdeviceInfo info = DeviceUtils.getDeviceInfoEarphone();
        String model = info.getModel();
        String suffix = DeviceSettingsBiz.getInstance().getSuffix(model);
        return model + "_firmware_" + suffix;
    }

    /**
     * Removes the downloaded firmware at the path createFile builds.
     */
    public void deleteFile() {
        String model = DeviceUtils.getDeviceInfoEarphone().getModel();
        String suffix = DeviceSettingsBiz.getInstance().getSuffix(model);
        String targetFilePath = PathUtils.Companion.getExternalRootPath() + "/Zeroner/vitality" + "/" + model + "_firmware_" + suffix;
        FileUtils.deleteFile(targetFilePath);
    }

    @Override
    public void downloadUpgradle(String url, CallbackHandler handler) {
        String file_name = createFileName();
        // The handler is set on the shared singleton before the intent is sent, so it is already
        // in place when the service starts.
        NewDownloadServiceBiz.getInstance().setmHandler(handler);
        Intent intent = new Intent(ContextUtil.app, DownloadService.class);
        // Extras tell the service the download type, the source url and the target file name from
        // createFileName.
        intent.putExtra("type", 1);
        intent.putExtra("path", url);//下载地址
        intent.putExtra("fileName", file_name);//文件名称
        try {
            // Any exception from starting the service is printed and reported to the view as a
            // failed download step.
            ContextUtil.app.startForegroundService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            view.pUpdateUI(STEP_DOWNLOAD_HARDWARE, true);
        }
    }

    /**
     * Fallback when the folder could not be found: first tries to create it in built-in storage.
     */
    private void createFileDirFor19() {

        //系统内置
        if (!FileUtils.createDirectory("Zeroner/vitality")) {
            // When that fails and more than one volume path exists, tries each non-null volume;
            // with one or no volume nothing more is attempted.
            String[] paths = FileUtils.getVolumePaths(ContextUtil.app);
            if (paths.length > 1) {
                File file;
                //系统外部存在的
                for (int i = 0; i < paths.length; i++) {
                    if (paths[i] != null) {
                        file = new File(paths[i] + "Zeroner/vitality");
                        try {
                            // The folder is requested only on volumes whose storage state is
                            // MEDIA_MOUNTED; an IOException on one volume is printed and the loop
                            // goes on to the next.
                            String state = Environment.getStorageState(file);
                            if (state.equals(Environment.MEDIA_MOUNTED)) {
                                FileUtils.mkdirFile(paths[i] + "Zeroner/vitality/android.txt");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when DeviceSettingsBiz gives platform code 2 for the model from
     * DeviceUtils.getDeviceInfo(); any other code gives false.
     */
    @Override
    public boolean isNordic() {
        int platForm = DeviceSettingsBiz.getInstance().getDevPlatform(DeviceUtils.getDeviceInfo().getModel());
        return 2 == platForm;
    }

    /**
     * True only for platform code 3, so at most one of isNordic and isDialog holds for a given
     * model.
     */
    @Override
    public boolean isDialog() {
        int platForm = DeviceSettingsBiz.getInstance().getDevPlatform(DeviceUtils.getDeviceInfo().getModel());
        return 3 == platForm;
    }

    /**
     * True only when a file already exists at the path built by createFile.
     */
    public boolean checkFile() {
        File file = createFile();
        return file.exists();
    }

    /**
     * Builds the File object only; nothing is created on disk, and the path matches the one
     * deleteFile removes.
     */
    public File createFile() {
        String model = DeviceUtils.getDeviceInfoEarphone().getModel();
        String suffix = DeviceSettingsBiz.getInstance().getSuffix(model);

        String targetFilePath = PathUtils.Companion.getExternalRootPath() + "/Zeroner/vitality" + "/" + model + "_firmware_" + suffix;
        return new File(targetFilePath);
    }

}
