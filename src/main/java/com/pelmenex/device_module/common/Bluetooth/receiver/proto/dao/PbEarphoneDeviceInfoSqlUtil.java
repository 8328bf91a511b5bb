/*
 * Saves and reads key/content rows for the current earphone, keyed by the cached user id, the
 * earphone name stored in preferences and the key; earphone() is read anew on each call, so a row
 * is found only while the same earphone name is stored.
 */
package com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao;

import android.content.Context;

import com.pelmenex.device_module.common.sql.PbEarphoneBaseInfo;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;

import org.litepal.crud.DataSupport;

/** What the protobuf earphone told about itself, kept per user, earphone and key. */
public class PbEarphoneDeviceInfoSqlUtil {

    /**
     * Both methods take the device part of the row's key from here rather than from the cached
     * band.
     */
    private static String earphone() {
        return PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Name_Current_EARPHONE");
    }

    public static void updateDeviceBaseInfo(Context context, String key, String content) {
        String uid = String.valueOf(ContextUtil.getMyCacheUid());
        String device = earphone();
        PbEarphoneBaseInfo info = new PbEarphoneBaseInfo();
        info.setUid(ContextUtil.getMyCacheUid());
        info.setData_form(device);
        info.setKey(key);
        info.setContent(content);
        info.saveOrUpdate("uid=? and data_form=? and key=?", uid, device, key);
    }

    public static PbEarphoneBaseInfo getDeviceBaseInfoByKey(String key) {
        return DataSupport.where("uid=? and data_form=? and key=?", String.valueOf(ContextUtil.getMyCacheUid()),
                earphone(), key).findFirst(PbEarphoneBaseInfo.class);
    }
}
