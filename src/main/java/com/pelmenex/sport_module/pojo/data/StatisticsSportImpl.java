/*
 * Builds the workout card's three entries, types 0 to 2, from the user's single TB_sport_all_gps
 * row found by the current UID. Zeros stand in when load is false or no row exists.
 */
package com.pelmenex.sport_module.pojo.data;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.sport_module.gps.data.TB_sport_all_gps;
import com.pelmenex.sport_module.util.Util;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * The workout card's entries, run, bike and walk, from the user's phone GPS totals.
 */
public class StatisticsSportImpl {

    /** With load false the entries are empty (no database read). */
    public List<HistoryRideTraningItem> getHistoryItems(boolean load) {
        TB_sport_all_gps all = null;
        if (load) {
            all = DataSupport.where("uid=?", String.valueOf(UserConfig.getInstance().getNewUID()))
                    .findFirst(TB_sport_all_gps.class);
        }
        boolean metric = UserConfig.getInstance().isMertric();
        List<HistoryRideTraningItem> items = new ArrayList<>();
        for (int type = 0; type <= 2; type++) {
            int count = all == null ? 0 : all.getTimes(type);
            // The stored distance is divided by 1000, so 5230 gives 5.23.
            double km = all == null ? 0 : all.getDistance(type) / 1000.0;
            // The duration is divided by 60 and truncated, so 125 gives 2 minutes.
            int minutes = all == null ? 0 : (int) (all.getDuration(type) / 60);
            float shown = Util.doubleToFloat(2, metric ? km : Util.meterToMile(km));
            // Show type 0 makes every entry show its distance rather than its time.
            items.add(new HistoryRideTraningItem(type, count, shown, minutes, 0, metric));
        }
        return items;
    }
}
