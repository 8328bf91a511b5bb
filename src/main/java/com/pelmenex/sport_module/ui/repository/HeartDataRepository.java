package com.pelmenex.sport_module.ui.repository;

import android.content.Context;

import com.pelmenex.data_link.heart.HeartShowData;
import com.pelmenex.data_link.heart.HeartStatusData;
import com.pelmenex.device_module.common.sql.heart.TB_v3_heartRate_data_hours;
import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.lib_common.date.DateUtil;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The heart screen's local data: the hourly rows of per-minute heart rates the band syncs
 * (TB_v3_heartRate_data_hours), laid out over the day, and the days of a month that have them.
 */
public class HeartDataRepository implements DataSource {
    private final Context context;

    HeartDataRepository(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /** A day of one source as 1440 minutes (0 where nothing was measured); every source of the day is listed. */
    public HeartShowData getHeartByDay(long uid, String dataFrom, DateUtil date) {
        HeartShowData data = new HeartShowData();
        data.uid = uid;
        data.dateUtil = date;
        data.data_from = dataFrom;
        List<TB_v3_heartRate_data_hours> hours = DataSupport.where("uid=? and year=? and month=? and day=?", uid + "",
                date.getYear() + "", date.getMonth() + "", date.getDay() + "").order("hours asc").find(TB_v3_heartRate_data_hours.class);
        List<Integer> minutes = new ArrayList<>();
        for (int i = 0; i < 24 * 60; i++) minutes.add(0);
        for (TB_v3_heartRate_data_hours hour : hours) {
            if (!data.dataFromList.contains(hour.getData_from())) data.dataFromList.add(hour.getData_from());
            if (!hour.getData_from().equals(dataFrom)) continue;
            List<Integer> bpm = JsonUtils.getIntListJson(hour.getDetail_data());
            for (int m = 0; m < bpm.size() && m < 60 && hour.getHours() < 24; m++) {
                minutes.set(hour.getHours() * 60 + m, bpm.get(m));
            }
        }
        data.detail_data = minutes;
        return data;
    }

    /** The days of the month with heart rates of this source, keyed yyyy-MM-dd. */
    public Map<String, HeartStatusData.ContentBean> getHeartStatus(long uid, String dataFrom, int year, int month) {
        Map<String, HeartStatusData.ContentBean> days = new LinkedHashMap<>();
        List<TB_v3_heartRate_data_hours> hours = DataSupport.where("uid=? and data_from=? and year=? and month=?", uid + "",
                dataFrom, year + "", month + "").find(TB_v3_heartRate_data_hours.class);
        for (TB_v3_heartRate_data_hours hour : hours) {
            DateUtil day = new DateUtil(hour.getYear(), hour.getMonth(), hour.getDay());
            HeartStatusData.ContentBean bean = new HeartStatusData.ContentBean();
            bean.setUid(uid);
            bean.setData_from(dataFrom);
            bean.setUnix_time((int) day.getUnixTimestamp());
            days.put(day.getY_M_D(), bean);
        }
        return days;
    }
}
