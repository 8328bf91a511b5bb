package com.pelmenex.device_module.common.Bluetooth.receiver.mtk.utils;

import com.pelmenex.data_link.sport_data.Detail_data;
import com.pelmenex.device_module.common.sql.TB_v3_sport_heart;
import com.pelmenex.device_module.common.sql.TB_v3_walk;
import com.pelmenex.device_module.common.sql.heart.TB_v3_heartRate_data_hours;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.gps.data.TB_sport_all_gps;

import org.litepal.crud.DataSupport;

import java.util.List;

/** Stores what a band synced: hourly heart rate, workouts and their heart rate, a day's walk. */
public class DataUtil {

    public static Detail_data getDetail(int activityMinutes, int step, float distance) {
        return new Detail_data(activityMinutes, step, distance);
    }

    public static int getMaxHeart(int age) {
        return 220 - age;
    }

    /** The heart-rate zone 0-5 by share of the maximum (under 50 %, then each 10 %, 90 % and up); -1 for no reading. */
    public static int getHeartLev(int maxHeart, int heart) {
        if (heart <= 0 || maxHeart <= 0) return -1;
        int percent = heart * 100 / maxHeart;
        if (percent < 50) return 0;
        return Math.min(5, (percent - 40) / 10);
    }

    public static String getDetail51(int[] minutesPerZone) {
        return JsonUtils.toJson(minutesPerZone);
    }

    /** An hour's per-minute heart rate. */
    public static void saveTb53Heart(long uid, int year, int month, int day, int hour, List<Integer> minutes, String device) {
        TB_v3_heartRate_data_hours row = new TB_v3_heartRate_data_hours();
        row.setUid(uid);
        row.setData_from(device);
        row.setYear(year);
        row.setMonth(month);
        row.setDay(day);
        row.setHours(hour);
        row.setRecord_date(new DateUtil(year, month, day, hour, 0).getUnixTimestamp());
        row.setDetail_data(JsonUtils.toJson(minutes));
        row.saveOrUpdate("uid=? and data_from=? and year=? and month=? and day=? and hours=?", String.valueOf(uid),
                device, String.valueOf(year), String.valueOf(month), String.valueOf(day), String.valueOf(hour));
    }

    /** A workout's heart rate, filed under its day. */
    public static void saveTb51Heart(long uid, int age, int year, int month, int day, long start, long end, String zones,
                                     String device, int uploaded, String heart, int sportType, List<Integer> steps,
                                     List<Float> distances) {
        TB_v3_sport_heart row = new TB_v3_sport_heart();
        row.setUid(uid);
        row.setAge(age);
        row.setYear(year);
        row.setMonth(month);
        row.setDay(day);
        row.setStart_time(start);
        row.setEnd_time(end);
        row.setZones(zones);
        row.setData_from(device);
        row.set_uploaded(uploaded);
        row.setHeart(heart);
        row.setSport_type(sportType);
        row.setSteps(JsonUtils.toJson(steps));
        row.setDistances(JsonUtils.toJson(distances));
        row.saveOrUpdate("uid=? and data_from=? and start_time=?", String.valueOf(uid), device, String.valueOf(start));
    }

    /**
     * Counts a band's workout in the user's workout totals (those of the GPS workouts): a walk (1)
     * as a walk, a ride (3) as a ride, any other as a run. Duration is the time moving (s), distance in metres.
     */
    public static void saveBlueToGpsSport(long uid, int type, long start, long end, int calorie, int step, int distance,
                                          String device, int uploaded, int pause, int flag, String from, boolean gps) {
        TB_sport_all_gps all = DataSupport.where("uid=?", String.valueOf(uid)).findFirst(TB_sport_all_gps.class);
        if (all == null) {
            all = new TB_sport_all_gps();
            all.setUid(uid);
        }
        int kind = type == 1 ? 2 : type == 3 ? 1 : 0;
        all.addWorkout(kind, distance, Math.max(0, end - start - pause));
        all.save();
    }

    /** A day's steps, metres and calories of the chosen device. */
    public static void saveTBWalk(int year, int month, int day, String calorie, String distance, String step) {
        long uid = ContextUtil.getMyCacheUid();
        String device = ContextUtil.getMyCacheDevice();
        String date = new DateUtil(year, month, day).getSyyyyMMddDate();
        TB_v3_walk walk = new TB_v3_walk();
        walk.setUid(uid);
        walk.setData_from(device);
        walk.setDate(date);
        walk.setStep((int) Float.parseFloat(step.trim()));
        walk.setDistance(Float.parseFloat(distance.trim()));
        walk.setCalorie(Float.parseFloat(calorie.trim()));
        walk.saveOrUpdate("uid=? and data_from=? and date=?", String.valueOf(uid), device, date);
    }
}
