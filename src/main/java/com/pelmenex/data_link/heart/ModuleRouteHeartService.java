package com.pelmenex.data_link.heart;

import com.pelmenex.lib_common.date.DateUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry for other modules to the days on which a 4G watch's wearer has data of a type ("boxy":
 * blood oxygen), as downloaded from the cloud.
 */
public final class ModuleRouteHeartService {

    private static final ModuleRouteHeartService INSTANCE = new ModuleRouteHeartService();
    private final Map<String, List<CheckDataType>> statusByType = new LinkedHashMap<>();

    private ModuleRouteHeartService() {
    }

    public static ModuleRouteHeartService getInstance() {
        return INSTANCE;
    }

    /** Keeps the downloaded days of a type (a newer copy of a day of the same wearer replaces it). */
    public synchronized void saveG5Status(String type, List<CheckDataType> days) {
        List<CheckDataType> kept = statusByType.computeIfAbsent(type, k -> new ArrayList<>());
        for (CheckDataType day : days) {
            kept.removeIf(k -> k.getWearerId() == day.getWearerId() && String.valueOf(k.getDate_time()).equals(day.getDate_time()));
            kept.add(day);
        }
    }

    /** The wearer's days of the type from startTime to endTime (milliseconds), keyed yyyy-MM-dd. */
    public synchronized Map<String, CheckDataType> getG5StatusDatas(String wearerId, String type, long startTime, long endTime) {
        Map<String, CheckDataType> days = new LinkedHashMap<>();
        for (CheckDataType day : statusByType.getOrDefault(type, new ArrayList<>())) {
            long time = DateUtil.valueOf(day.getDate_time()).getTimestamp();
            if (String.valueOf(day.getWearerId()).equals(wearerId) && time >= startTime && time <= endTime) {
                days.put(day.getDate_time(), day);
            }
        }
        return days;
    }
}
