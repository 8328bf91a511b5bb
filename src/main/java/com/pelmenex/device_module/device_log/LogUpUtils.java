/*
 * Uploads today's zipped BLE status log through the network client; on success the upload time is
 * stored in user config, and on failure the error is only logged.
 */
package com.pelmenex.device_module.device_log;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.device_module.common.network.callback.MyCallback;
import com.pelmenex.device_module.common.network.data.resp.UpSDFileCode;
import com.pelmenex.lib_common.date.DateUtil;

import java.io.File;

public class LogUpUtils {
    /**
     * The file path is built only from the SD base path and the current date, so logTime and
     * fileName are passed to the upload call without changing which file is sent.
     */
    public static void uploadBleLogFile(long logTime, String fileName) {
        File tmpFile;
        // Today's zipped BLE status log under the app's SD log folder
        String path = AppConfigUtil.getBaseSdPath() + "Zeroner/vitality/log/" + new DateUtil()
                .getYyyyMMddDate() + "ble_status.zip";
        tmpFile = new File(path);
        NetFactory.getInstance().getClient(new MyCallback<UpSDFileCode>() {
            @Override
            public void onSuccess(UpSDFileCode data) {
                // Stores the time in whole seconds, e.g. 12345678 ms becomes 12345, then calls
                // save() on the same config instance.
                UserConfig.getInstance().setLastUpLogTime(System.currentTimeMillis() / 1000);
                UserConfig.getInstance().save();
                AwLog.i("LogUpTag", "日志文件上传成功");
            }
            @Override
            public void onFail(Throwable t) {
                // The last upload time is left unchanged, and nothing here retries the upload.
                AwLog.i("LogUpTag", "日志文件上传失败");
                t.printStackTrace();
            }
        }).uploadBleLogFile(logTime, fileName, tmpFile);
    }
}
