package com.pelmenex.data_link.sleep_data;

import com.pelmenex.device_module.common.sql.sleep.TB_SLEEP_Final_DATA;
import com.pelmenex.lib_common.date.DateUtil;

import org.litepal.crud.DataSupport;

/** Entry for other modules to the nights of sleep stored on the phone (TB_SLEEP_Final_DATA). */
public final class ModuleRouteSleepService {

    private static final ModuleRouteSleepService INSTANCE = new ModuleRouteSleepService();

    private ModuleRouteSleepService() {
    }

    public static ModuleRouteSleepService getInstance() {
        return INSTANCE;
    }

    /** Fills day with the night stored for its user, device and date, and the night's span as "HH:mm-HH:mm". */
    public void getDaySleep(SleepDataDay day) {
        TB_SLEEP_Final_DATA tb = DataSupport.where("uid=? and data_from=? and date=?",
                String.valueOf(day.getUid()), String.valueOf(day.getData_from()), String.valueOf(day.getDate()))
                .findFirst(TB_SLEEP_Final_DATA.class);
        if (tb == null) {
            day.setSleepDownData1(null);
            day.setSleepStr("--");
            return;
        }
        SleepDownData1 sleep = new SleepDownData1();
        sleep.setStart_time(tb.getStart_time());
        sleep.setEnd_time(tb.getEnd_time());
        sleep.setDeep_time(tb.getDeepSleepTime());
        sleep.setLight_time(tb.getLightSleepTime());
        sleep.setEyemov_time(tb.getEye_move_time());
        sleep.setData_from(tb.getData_from());
        sleep.setSleep_segment(tb.getSleep_segment());
        day.setSleepDownData1(sleep);
        day.setSleepStr(new DateUtil(tb.getStart_time(), true).getHHmmDate() + "-"
                + new DateUtil(tb.getEnd_time(), true).getHHmmDate());
    }
}
