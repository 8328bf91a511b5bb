/*
 * Holds today's latest blood oxygen reading for the current user and device, set up in the
 * constructor. It does nothing unless a TB_long_blood_data row exists for today's year, month and
 * day. When one exists, it takes today's newest TB_spo2_data row and shows the first raw value as
 * a percentage together with its HH:mm time.
 */
package com.pelmenex.sport_module.pojo.data;

import android.text.TextUtils;

import com.pelmenex.data_link.bloodoxygen.BloodOxygenData;
import com.pelmenex.data_link.seq.TB_long_blood_data;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.TB_spo2_data;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.network.utils.JsonUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

public class TodayLongBloodItem {

    private BloodOxygenData boData;

    public long time;

    public TodayLongBloodItem(){
        long uid = UserConfig.getInstance().getNewUID();
        String device = UserConfig.getInstance().getDevice();

        DateUtil dateUtil = new DateUtil();
        if(!DataSupport.isExist(TB_long_blood_data.class, "uid=? and data_from=? and year=? and month=? and day=?", String.valueOf(uid), device, "" + dateUtil.getYear(), ""+dateUtil.getMonth(), "" +dateUtil.getDay())){
            return;
        }
        // Ascending order with findLast picks the row with the largest timeStamp.
        TB_spo2_data tb_spo2_data = DataSupport.where("uid=? and data_from=? and date=?", String.valueOf(uid), device, dateUtil.getSyyyyMMddDate()).order("timeStamp asc").findLast(TB_spo2_data.class);
        if(tb_spo2_data != null && !TextUtils.isEmpty(tb_spo2_data.getRawData())){
            List<Float> values = JsonUtils.getListJson(tb_spo2_data.getRawData(),Float.class);
            int spo2 = 0;
            // An empty value list gives 0%; a missing row or empty raw data leaves boData null.
            if(values.size() > 0)
                spo2 = values.get(0).intValue();
            String time = new DateUtil(tb_spo2_data.getTimeStamp(), true).getHHmmDate();
            boData = new BloodOxygenData(time, spo2+"%");
        }
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public BloodOxygenData getBoData() {
        return boData;
    }

    public void setBoData(BloodOxygenData boData) {
        this.boData = boData;
    }
}
