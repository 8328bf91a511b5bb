package com.pelmenex.device_module.interactive_service;

import android.content.Context;

import com.pelmenex.data_link.af.AfContenBean;
import com.pelmenex.data_link.af.IRRIService;
import com.pelmenex.device_module.common.sql.TB_rri_data;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The RR-interval records kept on the phone (TB_rri_data), as ModuleRouterRRIService hands them to
 * the AF card and screen: which devices have records of a day, and whether the user has any.
 */
public class RRIService implements IRRIService {

    @Override
    public void init(Context context) {
    }

    /** Each day (yyyyMMdd) on which the device has records of the user. */
    @Override
    public Map<String, AfContenBean> getCalendarMap(long uid, String dataFrom) {
        Map<String, AfContenBean> days = new LinkedHashMap<>();
        for (TB_rri_data row : DataSupport.select("date").where("uid=? and data_from=?", "" + uid, String.valueOf(dataFrom))
                .order("date asc").find(TB_rri_data.class)) {
            days.put(row.getDate(), new AfContenBean());
        }
        return days;
    }

    /** The given device when it has records of the user, else the device of the latest record, else the given one. */
    @Override
    public String getRRIDataFrom(long uid, String dataFrom) {
        if (DataSupport.isExist(TB_rri_data.class, "uid=? and data_from=?", "" + uid, String.valueOf(dataFrom))) {
            return dataFrom;
        }
        TB_rri_data last = DataSupport.where("uid=?", "" + uid).order("timeStamp desc").findFirst(TB_rri_data.class);
        return last == null ? dataFrom : last.getData_from();
    }

    /** The devices with records of the user on the day, the given one first. */
    @Override
    public List<String> getRRIHasDataFrom(long uid, String date, String dataFrom) {
        List<String> froms = new ArrayList<>();
        for (TB_rri_data row : DataSupport.select("data_from").where("uid=? and date=?", "" + uid, String.valueOf(date))
                .find(TB_rri_data.class)) {
            if (row.getData_from() != null && !froms.contains(row.getData_from())) froms.add(row.getData_from());
        }
        if (froms.remove(dataFrom)) froms.add(0, dataFrom);
        return froms;
    }

    @Override
    public boolean hasRRIData(long uid) {
        return DataSupport.isExist(TB_rri_data.class, "uid=?", "" + uid);
    }
}
