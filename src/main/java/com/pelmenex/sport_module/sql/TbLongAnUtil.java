/*
 * Tracks when an ECG analysis result was last requested for a device and time string, using
 * TB_long_ecg_an rows timestamped in seconds. updateAnTime records a request, and the two checks
 * read that same timestamp to decide whether the request is still within 20 minutes.
 */
package com.pelmenex.sport_module.sql;

import org.litepal.crud.DataSupport;

public class TbLongAnUtil {
    public void updateAnTime(String mac,String time_str) {
        // Upserts: inserts a row when none matches, otherwise refreshes an_time on the existing
        // row.
        TB_long_ecg_an data = DataSupport.where("device_id=? and time_str=?",mac ,time_str).findFirst(TB_long_ecg_an.class);
        if (data == null) {
            data = new TB_long_ecg_an();
            data.setAn_time(System.currentTimeMillis()/1000);
            data.setDevice_id(mac);
            data.setTime_str(time_str);
            data.save();
        } else {
            data.setAn_time(System.currentTimeMillis()/1000);
            data.update(data.getId());
        }
    }

    /**
     * 是否 20分钟内 正在获取 ECG 结果
     */
    public boolean isGettingAn(String mac,String time_str) {
        // an_time is compared with now minus 1200 seconds, passed as a string argument; at now
        // 10000 a row stamped 8900 counts as in progress, but one stamped 8700 does not.
        return DataSupport.isExist(TB_long_ecg_an.class, "device_id=? and time_str=? and an_time>?",
                mac ,time_str, ""+((System.currentTimeMillis()/1000)-(20*60)));
    }

    /**
     *是否可以获取分析结果
     */
    public boolean isCanGetAn(String device_id,String time_str) {
        boolean flag = true;
        TB_long_ecg_an data = DataSupport.where("device_id=? and time_str=?",device_id,time_str).findFirst(TB_long_ecg_an.class);
        if (data != null) {
            // Returns true when no row exists, or when the last request is more than 1200 seconds
            // old; for example, at now 10000 a row stamped 8700 allows a new request.
            flag = (System.currentTimeMillis()/1000)-data.getAn_time() > 20*60;
        }
        return flag;
    }
}
