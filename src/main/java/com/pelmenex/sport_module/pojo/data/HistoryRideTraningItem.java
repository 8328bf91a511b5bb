/*
 * Holds one sport's fixed totals for the workout card and maps the sport number to its title, icon
 * and unit label: 0 is running, 1 cycling and any other number walking. All values are set once in
 * the constructor, and the getters only read them. metric only picks the km or mi label, so the
 * distance must already be in that unit when passed in.
 */
package com.pelmenex.sport_module.pojo.data;

import com.pelmenex.sport_module.R;

/**
 * One sport of the workout card: how many workouts of it, their kilometres (or miles) and minutes.
 * Show type 0 shows the distance, any other the time.
 */
public class HistoryRideTraningItem {
    public int sport_type;
    private int count;
    private float distance;
    private int time;
    private int showType;
    /**
     * The default true is always overwritten by the only constructor.
     */
    private boolean metric = true;

    public HistoryRideTraningItem(int sport_type, int count, float distance, int time, int showType, boolean metric) {
        this.sport_type = sport_type;
        this.count = count;
        this.distance = distance;
        this.time = time;
        this.showType = showType;
        this.metric = metric;
    }

    public int getCount() {
        return count;
    }

    public float getDistance() {
        return distance;
    }

    public int getTime() {
        return time;
    }

    public int getShowType() {
        return showType;
    }

    public int getUnitResources() {
        return metric ? R.string.sport_module_distance_unit_km : R.string.sport_module_distance_unit_mi;
    }

    public int getTitleMsgResources() {
        return sport_type == 0 ? R.string.sport_name_running : sport_type == 1 ? R.string.sport_name_cycling : R.string.sport_module_walking;
    }

    public int getImgResources() {
        return sport_type == 0 ? R.mipmap.sport_n_run : sport_type == 1 ? R.mipmap.sport_n_cycling : R.mipmap.sport_n_walk;
    }
}
