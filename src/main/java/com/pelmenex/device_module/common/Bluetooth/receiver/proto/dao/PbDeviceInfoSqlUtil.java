/*
 * Saves and reads what a protobuf band reports about itself as key/content rows, keyed by the
 * cached user id, the cached device name and the key; a read finds a write's row only while the
 * same user and device are cached.
 */
package com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao;

import android.content.Context;

import com.pelmenex.device_module.common.sql.PbBaseInfo;
import com.pelmenex.device_module.common.utils.ContextUtil;

import org.litepal.crud.DataSupport;

/** What a protobuf band told about itself, kept per user, device and key. */
public class PbDeviceInfoSqlUtil {

    public static void updateDeviceBaseInfo(Context context, String key, String content) {
        String uid = String.valueOf(ContextUtil.getMyCacheUid());
        String device = ContextUtil.getMyCacheDevice();
        PbBaseInfo info = new PbBaseInfo();
        info.setUid(ContextUtil.getMyCacheUid());
        info.setData_form(device);
        info.setKey(key);
        info.setContent(content);
        // Updates the rows that match all three values, or inserts this one when none matches.
        info.saveOrUpdate("uid=? and data_form=? and key=?", uid, device, key);
    }

    public static PbBaseInfo getDeviceBaseInfoByKey(String key) {
        return DataSupport.where("uid=? and data_form=? and key=?", String.valueOf(ContextUtil.getMyCacheUid()),
                ContextUtil.getMyCacheDevice(), key).findFirst(PbBaseInfo.class);
    }
}
