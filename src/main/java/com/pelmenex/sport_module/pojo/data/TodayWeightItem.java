package com.pelmenex.sport_module.pojo.data;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.weight.TB_WeightUser;
import com.pelmenex.sport_module.ui.utils.BaseSportUtils;

import org.litepal.crud.DataSupport;

/**
 * The weight card's last scale reading of the user (kept by LFScaleManager), in the user's unit
 * (mertric: kg, else lbs); weight stays 0 without one and the card shows no data.
 */
public class TodayWeightItem {
    public float weight;
    public long last_unix_time;
    public boolean mertric = UserConfig.getInstance().isMertric();

    public TodayWeightItem() {
        TB_WeightUser last = DataSupport.where("uid=?", String.valueOf(UserConfig.getInstance().getNewUID()))
                .findFirst(TB_WeightUser.class);
        if (last != null) {
            weight = mertric ? last.getWeight() : Math.round(BaseSportUtils.getLbsFromKG(last.getWeight()) * 10) / 10f;
            last_unix_time = last.getTime();
        }
    }
}
