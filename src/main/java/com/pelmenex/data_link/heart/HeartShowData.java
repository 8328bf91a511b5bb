package com.pelmenex.data_link.heart;

import com.pelmenex.lib_common.date.DateUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One day of heart rate (or SpO2) for a chart: the values (one per ten minutes in detail_data),
 * the device they came from, the devices that have data, and the sport periods of the day.
 */
public class HeartShowData {

    /** A sport period: minutes active, its heart rate range and the sport type. */
    public static class SportHeart {
        public int type;
        public int activity;
        public int range_start;
        public int range_end;
    }

    public long uid;
    public DateUtil dateUtil;
    public String data_from;
    public List<Integer> detail_data = new ArrayList<>();
    public Map<Integer, SportHeart> sportHeartMap = new LinkedHashMap<>();
    public List<String> dataFromList = new ArrayList<>();

    public DateUtil getDateUtil() {
        return dateUtil;
    }

    public void setDateUtil(DateUtil dateUtil) {
        this.dateUtil = dateUtil;
    }

    /** Adds the device names that are not listed yet. */
    public void addDataFromList(List<String> names) {
        if (names == null) {
            return;
        }
        for (String name : names) {
            if (name != null && !dataFromList.contains(name)) {
                dataFromList.add(name);
            }
        }
    }
}
