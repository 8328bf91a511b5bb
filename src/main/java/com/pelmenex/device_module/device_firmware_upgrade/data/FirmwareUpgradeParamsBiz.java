package com.pelmenex.device_module.device_firmware_upgrade.data;

import android.content.ContentValues;

import com.pelmenex.device_module.common.sql.TB_FM_download;

import org.litepal.crud.DataSupport;

/** The firmware download address kept for each device (TB_FM_download, by MAC). */
public class FirmwareUpgradeParamsBiz {
    private static final FirmwareUpgradeParamsBiz INSTANCE = new FirmwareUpgradeParamsBiz();

    public static FirmwareUpgradeParamsBiz getInstance() {
        return INSTANCE;
    }

    public boolean queryMacExists(String mac) {
        return DataSupport.isExist(TB_FM_download.class, "mac=?", mac);
    }

    /** Keeps the row's address for its MAC. */
    public void uploadMacUrl(TB_FM_download download) {
        ContentValues values = new ContentValues();
        values.put("url", download.getUrl());
        DataSupport.updateAll(TB_FM_download.class, values, "mac=?", download.getMac());
    }
}
