package com.pelmenex.sport_module.pojo.data;

import com.pelmenex.data_link.fatigue.FatigueData;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.ProtoBuf_80_data;
import com.pelmenex.lib_common.date.DateUtil;

import org.litepal.crud.DataSupport;

/**
 * The fatigue (HRV) card's reading: the current device's latest stored HRV record that carries a stress
 * (fatigue) value; fatigue stays null without one, time is its moment in milliseconds.
 */
public class TodayFatigueItem {
    public FatigueData fatigue;
    public long time;

    public TodayFatigueItem() {
        UserConfig config = UserConfig.getInstance();
        ProtoBuf_80_data last = DataSupport.where("uid=? and data_from=? and fatigue>0",
                String.valueOf(config.getNewUID()), config.getDevice()).order("time desc").findFirst(ProtoBuf_80_data.class);
        if (last != null) {
            time = last.getTime() * 1000L;
            fatigue = new FatigueData(last.getFatigue(), new DateUtil(last.getTime(), true).getHHmmDate());
        }
    }
}
