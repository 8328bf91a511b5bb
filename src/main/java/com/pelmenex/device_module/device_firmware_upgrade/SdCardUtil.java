package com.pelmenex.device_module.device_firmware_upgrade;

import android.os.Environment;

import java.io.File;

/** Root of the shared storage, ending with a separator. */
public class SdCardUtil {

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
