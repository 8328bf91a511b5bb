package com.pelmenex.sport_module.pojo.data;

import com.pelmenex.data_link.user_pre.UserConfig;

/**
 * The weight card's last scale reading. The app keeps no scale readings (no scale binds to it, see
 * ModuleRouteWeightService), so weight stays 0 and the card shows no data; mertric is the user's unit.
 */
public class TodayWeightItem {
    public float weight;
    public long last_unix_time;
    public boolean mertric = UserConfig.getInstance().isMertric();
}
