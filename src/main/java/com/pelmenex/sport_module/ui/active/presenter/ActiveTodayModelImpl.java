/*
 * Builds a SportAllData for one user and day from the local LitePal tables. getAllData first
 * collects source names from all three tables to choose one source, then sums that source's
 * workouts into hourly arrays. When the workouts gave no steps or calories, it falls back to the
 * per-minute records, and a daily totals row, when present, replaces the summed steps and
 * calories. updateCalendarPoint scans a month for days with data, caches them under "year-month"
 * and, if a calendar handler exists, pushes it tags built by parseDateList. zip28FromServer only
 * emits true on the io scheduler.
 */
package com.pelmenex.sport_module.ui.active.presenter;

import com.pelmenex.data_link.sport_data.Detail_data;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.ProtoBuf_80_data;
import com.pelmenex.device_module.common.sql.TB_v3_sport_data;
import com.pelmenex.device_module.common.sql.TB_v3_walk;
import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.ui.active.bean.SportAllData;
import com.pelmenex.sport_module.ui.active.bean.SportDetailsData;
import com.pelmenex.sport_module.util.SportUtil;
import com.pelmenex.sport_module.view.calendar.CalendarShowHanlder;
import com.pelmenex.sport_module.view.calendar.HistoryCalendar;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * A day's activity from what the bands synced: the day's totals (TB_v3_walk), its hourly walks and
 * workouts (TB_v3_sport_data, start_time in minutes of the day) and the per-minute records of
 * protobuf bands (ProtoBuf_80_data).
 */
public class ActiveTodayModelImpl implements ActiveTodayContract.ActiveTodayModel {

    /** The day of one source; tag is the source asked for, replaced by one that has data when it has none. */
    @Override
    public SportAllData getAllData(long uid, int year, int month, int day, String tag, boolean showUl) {
        SportAllData data = new SportAllData();
        // The totals table is keyed by this date string, while the other two tables match year,
        // month and day columns passed as strings.
        String date = new DateUtil(year, month, day).getSyyyyMMddDate();
        String u = String.valueOf(uid), y = String.valueOf(year), m = String.valueOf(month), d = String.valueOf(day);
        List<String> sources = new ArrayList<>();
        // Totals rows count as a source even with zero steps, whereas per-minute rows count only
        // when they have steps.
        for (TB_v3_walk w : DataSupport.where("uid=? and date=?", u, date).find(TB_v3_walk.class)) sources.add(w.getData_from());
        for (TB_v3_sport_data s : DataSupport.where("uid=? and year=? and month=? and day=?", u, y, m, d)
                .find(TB_v3_sport_data.class)) sources.add(s.getData_from());
        for (ProtoBuf_80_data p : DataSupport.where("uid=? and year=? and month=? and day=? and step>0", u, y, m, d)
                .find(ProtoBuf_80_data.class)) sources.add(p.getData_from());
        data.addDataFromList(sources);
        List<String> names = data.getDataFromList();
        // The tag is kept if it is listed, or if nothing is listed; otherwise the first listed
        // source wins. For tag "A" with sources [B, C], "B" is used; for "A" with none, "A" is
        // kept and the queries below find nothing; a null tag with no sources gives null.
        String from = tag != null && (names.contains(tag) || names.isEmpty()) ? tag : names.isEmpty() ? null : names.get(0);
        data.setData_from(from);
        // With no source the result keeps its default empty arrays and totals.
        if (from == null) return data;

        float steps = 0, calorie = 0;
        // Ordering by start_time keeps the detail list chronological.
        for (TB_v3_sport_data row : DataSupport.where("uid=? and data_from=? and year=? and month=? and day=?", u, from, y, m, d)
                .order("start_time").find(TB_v3_sport_data.class)) {
            // Rows without detail JSON still add calories and a list item, but their step,
            // distance and activity stay 0.
            Detail_data detail = row.getDetail_data() == null ? null : JsonUtils.fromJson(row.getDetail_data(), Detail_data.class);
            // start_time is in minutes, so it is clamped to a valid hour index: 545 gives 9, 1500
            // gives 23, and -60 gives 0.
            int hour = Math.min(23, Math.max(0, row.getStart_time() / 60));
            data.getCaloreis()[hour] += row.getCalorie();
            calorie += row.getCalorie();
            SportDetailsData item = new SportDetailsData();
            item.setType(row.getSport_type());
            // For a start of 545 and an end of 610 this gives "09:05-10:10".
            item.setTime(String.format(Locale.US, "%02d:%02d-%02d:%02d", row.getStart_time() / 60, row.getStart_time() % 60,
                    row.getEnd_time() / 60, row.getEnd_time() % 60));
            item.setStrCalories(String.format(Locale.US, "%.1f", row.getCalorie()));
            int[] nameAndImg = SportUtil.INSTANCE.getSportNameAndImgResources(row.getSport_type());
            item.setStr_res(nameAndImg[0]);
            item.setImgType(nameAndImg[1]);
            if (detail != null) {
                item.setStep(detail.getStep());
                item.setDistance(detail.getDistance());
                item.setActivity(detail.getActivity());
                // Activity counts for every sport type, both per hour and in the day's active
                // time.
                data.getActive_value_every_h()[hour] += detail.getActivity();
                data.setActive_time(data.getActive_time() + detail.getActivity());
                // Only rows of sport_type 1 feed the step arrays and the step total.
                if (row.getSport_type() == 1) {
                    data.getStep_value_every_h()[hour] += detail.getStep();
                    steps += detail.getStep();
                }
            }
            data.getDetailsDatas().add(item);
        }
        // Unlike the source scan, this also reads per-minute records with zero steps.
        List<ProtoBuf_80_data> minutes = DataSupport.where("uid=? and data_from=? and year=? and month=? and day=?", u, from, y, m, d)
                .find(ProtoBuf_80_data.class);
        if (!minutes.isEmpty()) {
            int active = 0;
            for (ProtoBuf_80_data minute : minutes) {
                // Per-minute steps are used only when no workout supplied any, so the two sources
                // are never added together.
                if (steps == 0 && minute.getStep() > 0) data.getStep_value_every_h()[minute.getHour()] += minute.getStep();
                if (calorie == 0) data.getCaloreis()[minute.getHour()] += minute.getCalorie();
                // Active time here is the count of minutes with at least one step.
                if (minute.getStep() > 0) active++;
            }
            data.setActiveNewTime(active);
            // The totals are recomputed from the hourly arrays that were just filled.
            if (steps == 0) for (float v : data.getStep_value_every_h()) steps += v;
            if (calorie == 0) for (float v : data.getCaloreis()) calorie += v;
        } else {
            // Without per-minute records, the active time falls back to the summed workout
            // activity.
            data.setActiveNewTime(data.getActive_time());
        }
        TB_v3_walk walk = DataSupport.where("uid=? and data_from=? and date=?", u, from, date).findFirst(TB_v3_walk.class);
        // A totals row for the source overrides the summed steps and calories, even where they
        // differ.
        data.setSteps(walk != null ? walk.getStep() : (int) steps);
        data.setCalorie(walk != null ? walk.getCalorie() : calorie);
        int standHours = 0;
        // For example, steps in hours 8, 9 and 13 give 3 stand hours.
        for (float v : data.getStep_value_every_h()) if (v > 0) standHours++;
        data.setStand_hours(standHours);
        return data;
    }

    /**
     * The month's history before it is shown. The app has no cloud endpoint for step history: the
     * rows are those the bands synced, so this only moves the reading off the main thread.
     */
    public Observable<Boolean> zip28FromServer(long uid, int year, int month) {
        // Emits a single true on the io scheduler, so subscribers continue off the main thread.
        return Observable.fromCallable(() -> true).subscribeOn(Schedulers.io());
    }

    /** The days of the month (yyyy-MM-dd) with steps or workouts, kept in the cache and marked on the calendar. */
    public void updateCalendarPoint(int year, int month, HashMap<String, List<String>> cache) {
        // The user comes from UserConfig rather than from a parameter.
        String u = String.valueOf(UserConfig.getInstance().getNewUID());
        DateUtil first = new DateUtil(year, month, 1);
        List<String> days = new ArrayList<>();
        for (int day = 1; day <= first.getDaysOfThisMonth(); day++) {
            DateUtil date = new DateUtil(year, month, day);
            // A totals row needs steps above zero, while any workout row marks the day.
            if (DataSupport.isExist(TB_v3_walk.class, "uid=? and date=? and step>0", u, date.getSyyyyMMddDate())
                    || DataSupport.isExist(TB_v3_sport_data.class, "uid=? and year=? and month=? and day=?", u,
                    String.valueOf(year), String.valueOf(month), String.valueOf(day))) {
                // This y_M_D form matches the dFyyyy_MM_dd format parseDateList reads back.
                days.add(date.getY_M_D());
            }
        }
        // The cache key is unpadded: year 2024, month 3 gives "2024-3".
        cache.put(String.format(Locale.getDefault(), "%d-%d", year, month), days);
        // The cache is filled even when no calendar handler exists.
        if (CalendarShowHanlder.getCalendarShowHanlder() != null) {
            CalendarShowHanlder.getCalendarShowHanlder().updateTags(parseDateList(days));
        }
    }

    public Map<String, HistoryCalendar.ShowLeveTag> parseDateList(List<String> days) {
        Map<String, HistoryCalendar.ShowLeveTag> tags = new HashMap<>();
        for (String day : days) {
            HistoryCalendar.ShowLeveTag tag = new HistoryCalendar.ShowLeveTag();
            // Each tag carries only the unix time of its parsed day and keeps its other fields at
            // their defaults.
            tag.unix_time = DateUtil.parse(day, DateUtil.DateFormater.dFyyyy_MM_dd).getUnixTimestamp();
            tags.put(day, tag);
        }
        return tags;
    }
}
