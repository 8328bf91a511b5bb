/*
 * Asks a server whether the connected device's main firmware, touch-panel (CTP) firmware or
 * blood-pressure firmware has a newer version, and reports each outcome through the one
 * CheckResultCallback the caller sets. For main firmware, a successful answer that carries a
 * firmware detail is saved into the store for the device's Bluetooth family. The current device
 * MAC is remembered and the storage folder is prepared on an IO thread, and only then is code 0
 * delivered on the main thread. downloadUpgradle starts a file download on its own; its inner
 * handler reports through the same callback, using the detail kept from the last check. Set the
 * callback before starting a check.
 */
package com.pelmenex.device_module.device_firmware_upgrade;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.ble_module.pelmenex.bean.FMdeviceInfo;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.Bluetooth.receiver.iv.dao.DeviceBaseInfoSqlUtil;
import com.pelmenex.device_module.common.Bluetooth.receiver.mtk.dao.Mtk_DeviceBaseInfoSqlUtil;
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao.PbDeviceInfoSqlUtil;
import com.pelmenex.device_module.common.Bluetooth.receiver.zg.ZGDataParsePresenter;
import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.device_module.common.network.callback.MyCallback;
import com.pelmenex.device_module.common.network.data.req.CtpUpdate;
import com.pelmenex.device_module.common.network.data.req.FwUpdate;
import com.pelmenex.device_module.common.network.data.resp.CtpRetCode;
import com.pelmenex.device_module.common.network.data.resp.FwUpdateReturnDetail;
import com.pelmenex.device_module.common.network.data.resp.FwUpdateReturnMessage;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.common.utils.Utils;
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.CallbackHandler;
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.NewDownloadServiceBiz;
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.lib_common.file.FileUtils;
import com.pelmenex.lib_common.log.L;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

public class FirmwareBiz{

    /**
     * checkFirmwareBack gets 0 for success, -1 for a local or network failure, or else the
     * server's retCode, together with a firmware detail; checkCtpBack gets 0 plus the panel
     * firmware URL, or -1 with an empty string.
     */
    public interface CheckResultCallback {

        void checkFirmwareBack(int code, FwUpdateReturnDetail detail);

        void checkCtpBack(int code, String string);
    }

    /**
     * The firmware paths check this for null, but checkCtpVersion and the empty-version branch of
     * checkBpUpgradeVersion call it directly, so it must be set before those run.
     */
    private CheckResultCallback resultCallback;

    /**
     * Starts as an empty detail so callbackFirResult hands over a non-null object even when a
     * check fails before any server answer; beginDownloadFile replaces it, and later download
     * results reuse it.
     */
    private FwUpdateReturnDetail fwUpdateReturnDetail = new FwUpdateReturnDetail();
    public FirmwareBiz() {

    }

    /**
     * 回调接口，检查固件升级回调
     */
    public void setResultCallback(CheckResultCallback callback) {
        this.resultCallback = callback;
    }

    /**
     * Builds the request from cached device info and the saved current device name, with fixed
     * values: platform "Nordic", and app_platform, module and skip all set to 1.
     */
    public void checkFirmwareVersion() {
        FMdeviceInfo deviceInfo = DeviceUtils.getDeviceInfo();
        FwUpdate update = new FwUpdate();
        update.setApp(AppConfigUtil.APP_TYPE);
        update.setPlatform("Nordic");
        update.setApp_version(Utils.getClientVersionCode(ContextUtil.app));
        update.setDevice_model(DeviceSettingsBiz.getInstance().getModelDfu(deviceInfo.getModel()));
        update.setDevice_type(DeviceUtil.device_type(PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Name_Current_Device")));
        update.setApp_platform(1);
        update.setModule(1);
        update.setSkip(1);
        update.setFw_version(deviceInfo.getSwversion());
        AwLog.i("DevAlpha", "开始请求固件升级");
        NetFactory.getInstance().getClient().checkFirmwareUpdate(update, new MyCallback<FwUpdateReturnMessage>() {
            @Override
            public void onSuccess(FwUpdateReturnMessage returnMessage) {
                try {
                    // The post-version flag is cleared on both success and failure, before the
                    // answer is looked at.
                    PrefUtil.save(ContextUtil.app,"com.pelmenex.Firmware_post_version",false);
                    if (returnMessage == null) {
                        callbackFirResult(-1);
                        return;
                    }

                    // retCode 0 with a firmware detail goes on to beginDownloadFile, which sends 0
                    // only after setup finishes; retCode 0 without firmware becomes -1; any other
                    // code is forwarded unchanged, e.g. a server code 2 reaches
                    // checkFirmwareBack(2, detail).
                    if (returnMessage.getRetCode() == 0) {
                        if (returnMessage.getFirmware() != null) {
                            beginDownloadFile(returnMessage.getFirmware());
                        } else {
                            callbackFirResult(-1);
                        }
                    } else {
                        callbackFirResult(returnMessage.getRetCode());
                    }

                } catch (Exception e) {
                    // Any exception raised while handling the answer, including during
                    // beginDownloadFile's setup, ends as -1.
                    callbackFirResult(-1);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Throwable e) {
                PrefUtil.save(ContextUtil.app,"com.pelmenex.Firmware_post_version",false);
                callbackFirResult(-1);
            }
        });
    }

    /**
     * Sends the code with the currently held fwUpdateReturnDetail; with no callback set the result
     * is dropped silently.
     */
    private void callbackFirResult(int retCode){
        if (resultCallback != null){
            resultCallback.checkFirmwareBack(retCode,fwUpdateReturnDetail);
        }
    }


    /**
     * 记录当前查询的固件升级信息
     */
    public void saveFwUpdateDetail(FwUpdateReturnDetail detail) {
        if (detail == null){
            return;
        }
        // The detail is stored as JSON under the same key in the store of the first matching
        // Bluetooth family, tested in this order; if no family matches, nothing is saved.
        if (BluetoothOperation.isIv()) {
            DeviceBaseInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, "com.pelmenex.Firmware_Update_Server_Resp", JsonUtils.toJson(detail));
        } else if (BluetoothOperation.isMtk() || BluetoothOperation.isMTKEarphone()) {
            Mtk_DeviceBaseInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, "com.pelmenex.Firmware_Update_Server_Resp", JsonUtils.toJson(detail));
        } else if (BluetoothOperation.isZg()) {
            ZGDataParsePresenter.updateZGBaseInfo("com.pelmenex.Firmware_Update_Server_Resp", JsonUtils.toJson(detail));
        } else if (BluetoothOperation.isProtoBuf()) {
            PbDeviceInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, "com.pelmenex.Firmware_Update_Server_Resp", JsonUtils.toJson(detail));
        }
    }


    private void beginDownloadFile(final FwUpdateReturnDetail returnDetail) {
        // Assigned before subscribing so that onNext here and the later download handler both
        // report this detail.
        fwUpdateReturnDetail = returnDetail;
         Observable.create(new ObservableOnSubscribe<String>() {
             @Override
             public void subscribe(ObservableEmitter<String> e) throws Exception {
                 saveFwUpdateDetail(returnDetail);
                 // The address is copied to the firmware-update MAC key only when it is non-empty,
                 // so an empty current address never overwrites a MAC saved earlier.
                 if (!TextUtils.isEmpty(PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Address_Current_Device"))) {
                     PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_Update_Device_Mac", PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Address_Current_Device"));
                 }
                 // The boolean result is not checked; only an exception thrown in this block
                 // reaches onError and turns the result into -1.
                 createFileDir();
                 e.onNext("固件文件已创建ok");
                 e.onComplete();
             }
         }).subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(new Observer<String>() {
             @Override
             public void onSubscribe(Disposable d) {
                 Log.d("----","onSubscribe");
             }

             @Override
             public void onNext(String s) {
                 // Code 0 here means the detail was saved and the folder prepared; the firmware
                 // file itself is fetched only when downloadUpgradle is called.
                 callbackFirResult(0);
                 Log.e("----",s);
             }

             @Override
             public void onError(Throwable e) {
                 Log.d("----","onError");
                 callbackFirResult(-1);
             }

             @Override
             public void onComplete() {

             }
         });

    }

    //保存文件的目录
    public boolean createFileDir() {
        // When the default save location exists but the folder does not, the volume-based creation
        // is tried; otherwise the SD card path is checked and the folder created there by making a
        // marker file inside it.
        if (FileUtils.checkSaveLocationExists() && !FileUtils.checkFileExists("Zeroner/vitality")) {
            createFileDirFor19();
        } else {
            String sdPath;
            sdPath = SdCardUtil.getSDCardPath();
            boolean haveCreate = FileUtils.checkFilePathExists(sdPath + File.separator + "Zeroner/vitality");
            L.file("是否存在sd卡文件" + haveCreate , 6);
            if (!haveCreate) {
                L.file("创建存在sd卡文件", 6);
                try {
                    FileUtils.mkdirFile(sdPath + File.separator + "Zeroner/vitality" + File.separator + "android.txt");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This SD card check runs again whichever branch was taken above, so the folder is
        // attempted on the SD card path in every case.
        String sd;
        sd = SdCardUtil.getSDCardPath();
        boolean have = FileUtils.checkFilePathExists(sd + File.separator + "Zeroner/vitality");
        L.file("是否存在sd卡文件" + have , 6);
        if (!have) {
            L.file("创建存在sd卡文件" + have , 6);
            try {
                FileUtils.mkdirFile(sd + File.separator + "Zeroner/vitality" + File.separator + "android.txt");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The result reflects whether the folder existed before this second attempt: a first call
        // that has to create it returns false, and a later call returns true.
        if (have) {
            return true;
        } else {
            return false;
        }
    }

    private void createFileDirFor19() {
        // Creation in the default location is tried first; only if that fails, and more than one
        // volume path is reported, is each non-null volume visited, with the marker file created
        // wherever that path's storage state is mounted.
        if (FileUtils.createDirectory("Zeroner/vitality")) {
        } else {
            String[] sd = FileUtils.getVolumePaths(ContextUtil.app);
            if (sd.length > 1) {
                for (int i = 0; i < sd.length; i++) {
                    if (sd[i] != null) {
                        try {
                            if (Environment.getStorageState(new File(sd[i] + "Zeroner/vitality")).equals(Environment.MEDIA_MOUNTED)) {
                                FileUtils.mkdirFile(sd[i] + "Zeroner/vitality" + "/android.txt");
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
     * 下载升级文件
     *
     * @param url
     */
    public void downloadUpgradle(String url, String path) {
        String fileName = createFileName(path);
        MyCallbackHandler handler = new MyCallbackHandler();
        // A fresh handler is installed on the shared download singleton before the download
        // starts, so progress goes to this instance's callback; a later call from any instance
        // replaces it.
        NewDownloadServiceBiz.getInstance().setmHandler(handler);
        NewDownloadServiceBiz.getInstance().downloadFirmware(url, fileName, NewDownloadServiceBiz.mPrefixFilename);
    }

    /**
     * Builds model_firmware_suffix from the current device model and the suffix configured for it;
     * for example, model M with suffix S gives "M_firmware_S".
     */
    public String createFileName(String path) {
        //  文件名规则：model_firmware_suffix，model取当前设备
        String model = DeviceUtils.getDeviceInfo().getModel();
        String fileName = "";
        String type = DeviceSettingsBiz.getInstance().getSuffix(model);
        fileName = model + "_" + "firmware" + "_" + type;
        return fileName;
    }

    /**
     * An inner class so it can reach resultCallback and fwUpdateReturnDetail of the enclosing
     * instance; each override calls super first.
     */
    private class MyCallbackHandler extends CallbackHandler {

        @Override
        public void onLoading(long current, long total) {
            super.onLoading(current, total);
            // Progress is logged only at the first chunk (current 0) and at completion (current
            // equal to total), which keeps the log short.
            if (current == 0){

                AwLog.i("DevBeta","总文件大小："+total+
                        "=======================当前:"+current);
            }
            if (current == total){
                AwLog.i("DevBeta","总文件大小："+total+
                        "=======================当前:"+current);
            }
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            //success return.
            if (resultCallback != null){
                // Reports 0 with the detail from the last successful check; onFailure below
                // reports -1 with the same detail, and the download's own message and code are not
                // forwarded.
                resultCallback.checkFirmwareBack(0, fwUpdateReturnDetail);
            }
        }

        @Override
        public void onFailure(String errorMessage, int code) {
            super.onFailure(errorMessage, code);
            if (resultCallback != null){
                resultCallback.checkFirmwareBack(-1, fwUpdateReturnDetail);
            }
        }
    }

    /**
     * 检查CTP升级
     */
    public void checkCtpVersion() {
        // A device with no CTP version reported skips the network call and answers -1 at once.
        final String ctp = DeviceUtils.getDeviceCtp();
        if (TextUtils.isEmpty(ctp)) {
            resultCallback.checkCtpBack(-1, "");
            return;
        }
        FMdeviceInfo deviceInfo = DeviceUtils.getDeviceInfo();
        CtpUpdate update = new CtpUpdate();
        update.setApp(AppConfigUtil.APP_TYPE);
        update.setApp_version(Utils.getClientVersionCode(ContextUtil.app));
        update.setDevice_model(DeviceSettingsBiz.getInstance().getModelDfu(deviceInfo.getModel()));
        update.setApp_platform(1);
        update.setFw_version(deviceInfo.getSwversion());

        AwLog.i("DevAlpha", "开始请求ctp升级 " + ctp);
        // Here the callback is given when the client is obtained and checkCtpUpdate is then called
        // on that client, whereas the firmware checks pass the callback with each request.
        NetFactory.getInstance().getClient(new MyCallback<CtpRetCode>() {
            @Override
            public void onSuccess(CtpRetCode ctpRetCode) {
                if (ctpRetCode != null && ctpRetCode.getRetCode() == 0) {
                    // An update is offered only when the server's verification code differs from
                    // the device's CTP value, ignoring case; a matching code, a non-zero retCode
                    // or a null answer all end as -1 with an empty string.
                    if (!ctp.equalsIgnoreCase(ctpRetCode.getNewTp().getVerificationCode())) {
                        resultCallback.checkCtpBack(0, ctpRetCode.getNewTp().getTpUrl());
                        return;
                    }
                }
                resultCallback.checkCtpBack(-1, "");
            }

            @Override
            public void onFail(Throwable e) {
                resultCallback.checkCtpBack(-1, "");
            }
        }).checkCtpUpdate(update);
    }


    /**
     * 检查血压固件升级
     */
    public void checkBpUpgradeVersion(){
        FMdeviceInfo deviceInfo = DeviceUtils.getDeviceInfo();
        // Without a blood-pressure version there is nothing to compare, so -1 is returned with an
        // empty detail.
        if (TextUtils.isEmpty(deviceInfo.getBpVersion())) {
            resultCallback.checkFirmwareBack(-1,new FwUpdateReturnDetail());
            return;
        }

        FwUpdate update = new FwUpdate();
        update.setApp(AppConfigUtil.APP_TYPE);
        // Compared with the main firmware request, this one uses platform "9" and adds the 10000
        // term to the device model; the version sent is the blood-pressure version string.
        update.setPlatform("9");
        update.setApp_version(Utils.getClientVersionCode(ContextUtil.app));
        update.setDevice_model(DeviceSettingsBiz.getInstance().getModelDfu(deviceInfo.getModel()) + 10000);
        update.setDevice_type(DeviceUtil.device_type(PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Name_Current_Device")));
        update.setApp_platform(1);
        update.setModule(1);
        update.setSkip(1);
        String[] split = deviceInfo.getBpVersion().split("\\.");
        update.setFw_version(deviceInfo.getBpVersion());
        AwLog.i("DevAlpha", "开始请求bp固件升级 " + update.getFw_version());
        NetFactory.getInstance().getClient().checkFirmwareUpdate(update, new MyCallback<FwUpdateReturnMessage>() {
            @Override
            public void onSuccess(FwUpdateReturnMessage message) {
                if (message == null) {
                    if (resultCallback != null) {
                        resultCallback.checkFirmwareBack(-1, new FwUpdateReturnDetail());
                    }
                    return;
                }
                // Unlike the main firmware path, the server's detail goes straight to the
                // callback: nothing is saved, no folder is prepared and fwUpdateReturnDetail is
                // not updated; non-zero codes come with a new empty detail.
                if (message.getRetCode() ==0){
                    if (resultCallback != null) {
                        resultCallback.checkFirmwareBack(message.getRetCode(), message.getFirmware());
                    }
                }else {
                    if (resultCallback != null) {
                        resultCallback.checkFirmwareBack(message.getRetCode(), new FwUpdateReturnDetail());
                    }
                }
            }
            @Override
            public void onFail(Throwable error) {
                if (resultCallback != null) {
                    resultCallback.checkFirmwareBack(-1, new FwUpdateReturnDetail());
                }
            }
        });
    }
}
