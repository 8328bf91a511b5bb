/*
 * Reads stress values directly from the watch's ProtoBuf_80_data rows through LitePal, using only
 * rows whose fatigue is above 0, and groups them by day. Upload state is kept outside those rows,
 * in the stress_uploaded preferences, as one boolean per uid, source and day.
 * getUnUploadStressDatas skips days already flagged there, and updateStressDatas sets the flag.
 * Each day must be flagged after its upload, using the same day text, or it will be offered again.
 */
package com.pelmenex.data_link.fatigue;

import com.pelmenex.device_module.common.sql.ProtoBuf_80_data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.lib_common.date.DateUtil;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Entry for other modules to the stress (fatigue) values the watch's HRV records carry. */
public final class ModuleRouteFatigueService {

    private static final ModuleRouteFatigueService INSTANCE = new ModuleRouteFatigueService();

    private ModuleRouteFatigueService() {
    }

    public static ModuleRouteFatigueService getIsnatnce() {
        return INSTANCE;
    }

    public boolean hasStressData(long uid) {
        return DataSupport.isExist(ProtoBuf_80_data.class, "uid = ? and fatigue > 0", String.valueOf(uid));
    }

    /**
     * The days ending with the day of date (milliseconds) and days before it, each source's stress
     * readings of a day as one FatigueShowData, in time order.
     */
    public List<FatigueShowData> getStressDatas(long uid, String device, long date, int days) {
        DateUtil end = new DateUtil(date, false);
        // to is the start of the day after date's day; 86400 steps one day in the units that
        // getZeroTime and the time column share.
        long to = end.getZeroTime() + 86400;
        Map<String, List<FatigueData>> byDay = new LinkedHashMap<>();
        Map<String, Long> dayStart = new LinkedHashMap<>();
        // The window is [to - days*86400, to). With days = 7 it covers date's day and the six days
        // before it. days*86400L is computed as a long so that large day counts cannot overflow
        // int.
        for (ProtoBuf_80_data row : DataSupport.where("uid=? and fatigue>0 and time>=? and time<?", String.valueOf(uid),
                String.valueOf(to - days * 86400L), String.valueOf(to)).order("time asc").find(ProtoBuf_80_data.class)) {
            DateUtil at = new DateUtil(row.getTime(), true);
            // There is one group per day and source. The LinkedHashMaps keep first-seen order,
            // which the time-ascending query makes chronological.
            String key = at.getY_M_D() + "|" + row.getData_from();
            if (!byDay.containsKey(key)) {
                byDay.put(key, new ArrayList<>());
                // The day start is multiplied by 1000 to give the milliseconds that
                // FatigueShowData.time holds.
                dayStart.put(key, at.getZeroTime() * 1000L);
            }
            byDay.get(key).add(new FatigueData(row.getFatigue(), at.getHHmmDate()));
        }
        List<FatigueShowData> list = new ArrayList<>();
        Gson gson = new Gson();
        for (Map.Entry<String, List<FatigueData>> e : byDay.entrySet()) {
            // The source is recovered as the text after the first '|' in the key.
            list.add(new FatigueShowData(dayStart.get(e.getKey()), e.getKey().substring(e.getKey().indexOf('|') + 1),
                    gson.toJson(e.getValue())));
        }
        return list;
    }

    /** The device's stress days that updateStressDatas has not marked as uploaded yet. */
    public FatigueSend getUnUploadStressDatas(long uid, String device) {
        FatigueSend send = new FatigueSend();
        send.setUid(uid);
        Map<String, FatigueNet> days = new LinkedHashMap<>();
        for (ProtoBuf_80_data row : DataSupport.where("uid=? and data_from=? and fatigue>0", String.valueOf(uid), device)
                .order("time asc").find(ProtoBuf_80_data.class)) {
            DateUtil at = new DateUtil(row.getTime(), true);
            String day = at.getY_M_D();
            // The key is uid_device_day and must match what updateStressDatas writes. A flagged
            // day is skipped row by row.
            if (uploaded().getBoolean(uid + "_" + device + "_" + day, false)) {
                continue;
            }
            FatigueNet net = days.get(day);
            if (net == null) {
                net = new FatigueNet();
                net.setRecordDate(day);
                net.setData_from(device);
                net.setFatigues(new ArrayList<>());
                days.put(day, net);
                // The FatigueNet is added to the result when it is first created; later rows of
                // the same day append to its fatigues list through the map.
                send.getDailyData().add(net);
            }
            net.getFatigues().add(new FatigueData(row.getFatigue(), at.getHHmmDate()));
        }
        return send;
    }

    /** Marks one day (yyyy-MM-dd) of a source as uploaded. */
    public void updateStressDatas(long uid, String dataFrom, String recordDate) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        uploaded().edit().putBoolean(uid + "_" + dataFrom + "_" + recordDate, true).apply();
    }

    private SharedPreferences uploaded() {
        return ContextUtil.app.getSharedPreferences("stress_uploaded", Context.MODE_PRIVATE);
    }
}
