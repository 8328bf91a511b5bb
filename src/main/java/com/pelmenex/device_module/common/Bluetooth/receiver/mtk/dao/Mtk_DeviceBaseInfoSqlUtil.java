/*
 * Keeps LitePal rows that belong to the cached user and device: device facts as key and content
 * pairs in Mtk_DeviceBaseInfo, and nights in TB_SLEEP_Final_DATA. Saving and looking up a key use
 * the same condition on uid, device and key, so getDeviceBaseInfoByKey finds what
 * updateDeviceBaseInfo stored.
 */
package com.pelmenex.device_module.common.Bluetooth.receiver.mtk.dao;

import android.content.Context;

import com.pelmenex.device_module.common.sql.Mtk_DeviceBaseInfo;
import com.pelmenex.device_module.common.sql.sleep.TB_SLEEP_Final_DATA;
import com.pelmenex.device_module.common.utils.ContextUtil;

import org.litepal.crud.DataSupport;

/** What an MTK watch told about itself, kept per user, device and key; and its nights. */
public class Mtk_DeviceBaseInfoSqlUtil {

    public static void updateDeviceBaseInfo(Context context, String key, String content) {
        String uid = String.valueOf(ContextUtil.getMyCacheUid());
        String device = ContextUtil.getMyCacheDevice();
        Mtk_DeviceBaseInfo info = new Mtk_DeviceBaseInfo();
        info.setUid(ContextUtil.getMyCacheUid());
        info.setData_form(device);
        info.setKey(key);
        info.setContent(content);
        // Replaces the row that matches uid, device and key, or inserts one, so each key keeps one
        // content per user and device.
        info.saveOrUpdate("uid=? and data_form=? and key=?", uid, device, key);
    }

    public static Mtk_DeviceBaseInfo getDeviceBaseInfoByKey(String key) {
        return DataSupport.where("uid=? and data_form=? and key=?", String.valueOf(ContextUtil.getMyCacheUid()),
                ContextUtil.getMyCacheDevice(), key).findFirst(Mtk_DeviceBaseInfo.class);
    }

    /** The night stored for this device and date ("yyyy-MM-dd"), or null. */
    public static TB_SLEEP_Final_DATA getSleepDataByDate1(Context context, String date, String dataFrom) {
        // This table's column is data_from, not data_form, and the device comes from the caller
        // rather than the cache.
        return DataSupport.where("uid=? and data_from=? and date=?", String.valueOf(ContextUtil.getMyCacheUid()),
                dataFrom, date).findFirst(TB_SLEEP_Final_DATA.class);
    }
}
