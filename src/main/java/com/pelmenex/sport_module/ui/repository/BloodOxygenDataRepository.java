package com.pelmenex.sport_module.ui.repository;

import android.content.Context;

import com.pelmenex.data_link.heart.CheckDataType;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.blood_oxygen.TableBloodOxygen;
import com.pelmenex.lib_common.date.DateUtil;

import org.litepal.crud.DataSupport;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The blood oxygen screen's local data: the hourly rows the watch syncs (TableBloodOxygen) of the
 * current user.
 */
public class BloodOxygenDataRepository implements DataSource {
    private final Context context;

    BloodOxygenDataRepository(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /** The days of the date's month with readings, keyed yyyy-MM-dd (wearer 0: the phone's own rows). */
    public void getBloodOxygenStatus(DateUtil date, DataCallBack<Map<String, CheckDataType>> callBack) {
        long uid = UserConfig.getInstance().getNewUID();
        Map<String, CheckDataType> days = new LinkedHashMap<>();
        for (TableBloodOxygen row : DataSupport.where("uid=? and year=? and month=?", uid + "",
                date.getYear() + "", date.getMonth() + "").order("day asc").find(TableBloodOxygen.class)) {
            DateUtil day = new DateUtil(row.getYear(), row.getMonth(), row.getDay());
            CheckDataType type = new CheckDataType();
            type.setUid(uid);
            type.setData_from(row.getDataFrom());
            type.setDate_time(day.getY_M_D());
            type.setUnix_time((int) day.getZeroTime());
            days.put(day.getY_M_D(), type);
        }
        callBack.onResult(days);
    }

    /** The date's rows, in hour order. */
    public void getBloodOxygenByTime(DateUtil date, DataCallBack<List<TableBloodOxygen>> callBack) {
        callBack.onResult(DataSupport.where("uid=? and year=? and month=? and day=?", UserConfig.getInstance().getNewUID() + "",
                date.getYear() + "", date.getMonth() + "", date.getDay() + "").order("hour asc").find(TableBloodOxygen.class));
    }

    /** The reads answer at once, so nothing is left to stop. */
    public void onDestroy() {
    }
}
