/*
 * Looks up today's TB_spo2_data rows of the current user and device. Sorting by ascending
 * timeStamp and taking findLast yields the newest one. Its raw data is a JSON list of floats, and
 * only the first value is shown.
 */
package com.pelmenex.sport_module.pojo.data;

import android.text.TextUtils;

import com.pelmenex.data_link.bloodoxygen.BloodOxygenData;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.TB_spo2_data;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.network.utils.JsonUtils;

import org.litepal.crud.DataSupport;

import java.util.List;

/** The blood oxygen card's reading: the current device's latest measurement of today, or boData null. */
public class TodayBloodOxygenItem {
    public BloodOxygenData boData;

    public TodayBloodOxygenItem() {
        UserConfig config = UserConfig.getInstance();
        TB_spo2_data last = DataSupport.where("uid=? and data_from=? and date=?", String.valueOf(config.getNewUID()),
                config.getDevice(), new DateUtil().getSyyyyMMddDate()).order("timeStamp asc").findLast(TB_spo2_data.class);
        if (last != null && !TextUtils.isEmpty(last.getRawData())) {
            List<Float> values = JsonUtils.getListJson(last.getRawData(), Float.class);
            // The value is truncated, so [97.6, 98] gives "97%". A null or empty list gives "0%".
            int spo2 = values != null && values.size() > 0 ? values.get(0).intValue() : 0;
            boData = new BloodOxygenData(new DateUtil(last.getTimeStamp(), true).getHHmmDate(), spo2 + "%");
        }
    }
}
