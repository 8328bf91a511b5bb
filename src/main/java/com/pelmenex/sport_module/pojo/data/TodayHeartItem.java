/*
 * Turns today's TB_v3_heartRate_data_hours rows of the current user and device into hourly
 * averages for the chart. Each row's detail data is a JSON list of per-minute readings whose index
 * is the minute.
 */
package com.pelmenex.sport_module.pojo.data;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.heart.TB_v3_heartRate_data_hours;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.json.JsonTool;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The heart-rate card's day: the current device's stored minutes of today, as one average an hour
 * (datas, with its hour in y_titles), and the last reading with its time.
 */
public class TodayHeartItem {
    public final List<Integer> datas = new ArrayList<>();
    public final List<String> y_titles = new ArrayList<>();
    public int lastHeart;
    public String lastTime = "";

    public TodayHeartItem() {
        UserConfig config = UserConfig.getInstance();
        DateUtil today = new DateUtil();
        List<TB_v3_heartRate_data_hours> hours = DataSupport.where("uid=? and year=? and month=? and day=? and data_from=?",
                String.valueOf(config.getNewUID()), String.valueOf(today.getYear()), String.valueOf(today.getMonth()),
                String.valueOf(today.getDay()), config.getDevice()).order("hours asc").find(TB_v3_heartRate_data_hours.class);
        for (TB_v3_heartRate_data_hours hour : hours) {
            List<Integer> minutes = JsonTool.getListJson(hour.getDetail_data(), Integer.class);
            int sum = 0;
            int count = 0;
            for (int minute = 0; minutes != null && minute < minutes.size(); minute++) {
                int value = minutes.get(minute);
                // Zero or negative minutes are gaps and count toward neither the average nor the
                // last reading.
                if (value > 0) {
                    sum += value;
                    count++;
                    lastHeart = value;
                    // Rows come in ascending hour order and minutes ascend within a row, so the
                    // last positive value seen is the day's latest.
                    lastTime = String.format(Locale.US, "%02d:%02d", hour.getHours(), minute);
                }
            }
            if (count > 0) {
                // Integer division truncates: 70, 71, 72, 72 gives 285 / 4 = 71. An hour without a
                // positive minute adds nothing, so datas and y_titles keep the same length.
                datas.add(sum / count);
                y_titles.add(String.format(Locale.US, "%02d:00", hour.getHours()));
            }
        }
    }
}
