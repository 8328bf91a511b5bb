package com.pelmenex.sport_module.pojo.data;

import com.pelmenex.data_link.sleep_data.SleepDownData1;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.sleep.TB_SLEEP_Final_DATA;
import com.pelmenex.lib_common.date.DateUtil;

import org.litepal.crud.DataSupport;

/**
 * The sleep card's night: the current device's night stored for today, and how long it lasted in
 * minutes. sleepDownData1 stays null and the time 0 when there is none.
 */
public class TodaySleepItem {
    public SleepDownData1 sleepDownData1;
    public int total_sleep_time;

    public TodaySleepItem() {
        UserConfig config = UserConfig.getInstance();
        TB_SLEEP_Final_DATA tb = DataSupport.where("uid=? and data_from=? and date=?",
                String.valueOf(config.getNewUID()), config.getDevice(), new DateUtil().getSyyyyMMddDate())
                .findFirst(TB_SLEEP_Final_DATA.class);
        if (tb == null) {
            return;
        }
        sleepDownData1 = new SleepDownData1();
        sleepDownData1.setStart_time(tb.getStart_time());
        sleepDownData1.setEnd_time(tb.getEnd_time());
        sleepDownData1.setDeep_time(tb.getDeepSleepTime());
        sleepDownData1.setLight_time(tb.getLightSleepTime());
        sleepDownData1.setEyemov_time(tb.getEye_move_time());
        sleepDownData1.setData_from(tb.getData_from());
        total_sleep_time = (int) ((tb.getEnd_time() - tb.getStart_time()) / 60);
    }
}
