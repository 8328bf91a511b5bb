package com.pelmenex.device_module.interactive_service;

import android.content.Context;

import com.pelmenex.data_link.CalendarHasData;
import com.pelmenex.data_link.walk_29_data.DayWalk;
import com.pelmenex.data_link.walk_29_data.IDeviceDataService;
import com.pelmenex.device_module.common.sql.TB_Cloud_Data_Status;
import com.pelmenex.device_module.common.sql.TB_v3_walk;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.lib_common.date.DateUtil;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * The day data kept on the phone, as ModuleRouteDeviceDataService hands it on: a day's walking
 * totals (TB_v3_walk) and the days of a month whose data came down from the 4G cloud
 * (TB_Cloud_Data_Status rows with data).
 */
public class DeviceDataService implements IDeviceDataService {
    /** The home card type of the mattress. */
    private static final int TYPE_MATTRESS = 20;

    @Override
    public void init(Context context) {
    }

    @Override
    public DayWalk getWalk(long uid, String date, String device) {
        TB_v3_walk walk = DataSupport.where("uid=? and date=? and data_from=?", "" + uid, String.valueOf(date), String.valueOf(device))
                .findFirst(TB_v3_walk.class);
        return walk == null ? null : new DayWalk(walk.getStep(), walk.getCalorie());
    }

    /** Only the mattress card has a month calendar of cloud days; other types have none. */
    @Override
    public List<CalendarHasData> queryOneTypeHasDataMonth(int type, long uid, int year, int month) {
        List<CalendarHasData> days = new ArrayList<>();
        if (type != TYPE_MATTRESS) return days;
        DateUtil next = new DateUtil(year, month, 1);
        next.addMonth(1);
        for (TB_Cloud_Data_Status row : DataSupport.where("uid=? and type=? and data_number>? and date_time>=? and date_time<?",
                "" + uid, ContextUtil.getMattressValue(), "0", "" + new DateUtil(year, month, 1).getUnixTimestamp(),
                "" + next.getUnixTimestamp()).order("date_time asc").find(TB_Cloud_Data_Status.class)) {
            CalendarHasData day = new CalendarHasData();
            day.setDate(new DateUtil(row.getDate_time(), true).getY_M_D());
            day.setUnixTime(row.getDate_time());
            day.setData_from(row.getData_from());
            days.add(day);
        }
        return days;
    }
}
