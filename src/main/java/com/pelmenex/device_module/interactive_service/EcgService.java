/*
 * Reads and writes the phone's ECG and mental-health tables through LitePal queries keyed by user
 * and ranges of Unix seconds, and turns the rows into the beans and calendar maps the callers
 * show. A day query covers [midnight, midnight + DAY). A month query covers [the 1st, the next
 * month's 1st), and a month result keeps the first record of each day in time order. Each ECG row
 * carries an ai_up mark: saveEcgNote sets it to 0, getUnUploadedData returns the rows at 0, and
 * updateDataAlreadyUploaded sets the rows matching the given beans to 1. Mental-health records are
 * sent again one at a time, and the result is posted as a string event.
 */
package com.pelmenex.device_module.interactive_service;

import android.content.Context;
import android.text.TextUtils;

import com.pelmenex.data_link.CalendarHasData;
import com.pelmenex.data_link.ecg.EcgShowViewData;
import com.pelmenex.data_link.ecg.EcgUploadNet;
import com.pelmenex.data_link.ecg.EcgViewDataBean;
import com.pelmenex.data_link.ecg.IEcgService;
import com.pelmenex.data_link.heart.CheckDataType;
import com.pelmenex.data_link.mental.TB_mentalhealth_data;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.device_module.common.network.callback.MyCallback;
import com.pelmenex.device_module.common.network.client.CloudService4gClient;
import com.pelmenex.device_module.common.sql.TB_ecg_view_data;
import com.pelmenex.lib_common.date.DateUtil;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ECG records (TB_ecg_view_data) and mental-health records (TB_mentalhealth_data) kept on the
 * phone, as ModuleRouterEcgService hands them to the screens.
 */
public class EcgService implements IEcgService {
    /**
     * Seconds in a day, 24 * 3600 = 86400. It is added to a day's zero time to get the next day's
     * start.
     */
    private static final long DAY = 24 * 3600;

    @Override
    public void init(Context context) {
    }

    /** The day's records of the user: those of device when it has any that day, else all; with every source of the day. */
    @Override
    public EcgShowViewData ecgViewDataFromDB(long uid, String device, long unixTime) {
        // Midnight of the day holding unixTime. The query takes [start, start + DAY) newest first,
        // so a record at 23:59 of that day is in and one at the next midnight is not.
        long start = new DateUtil(unixTime, true).getZeroTime();
        List<TB_ecg_view_data> rows = DataSupport.where("uid=? and unixTime>=? and unixTime<?", "" + uid, "" + start, "" + (start + DAY))
                .order("unixTime desc").find(TB_ecg_view_data.class);
        EcgShowViewData view = new EcgShowViewData();
        // The first pass gathers each non-null source once, newest first. The source list
        // therefore names every device of the day, whatever filter follows.
        for (TB_ecg_view_data row : rows) {
            if (row.getData_from() != null && !view.getDataFromList().contains(row.getData_from())) {
                view.getDataFromList().add(row.getData_from());
            }
        }
        // The filter applies only when the device has a record that day. A null device, or one
        // with nothing that day, falls back to all rows, so asking for device B with no rows shows
        // A's records.
        boolean byDevice = device != null && view.getDataFromList().contains(device);
        for (TB_ecg_view_data row : rows) {
            // With the filter on, rows whose source is null are left out.
            if (!byDevice || device.equals(row.getData_from())) view.getEcgViewList().add(toBean(row));
        }
        return view;
    }

    /**
     * Copies the display fields one by one. The row's uid and upload mark are not carried over.
     */
    private static EcgViewDataBean toBean(TB_ecg_view_data row) {
        EcgViewDataBean bean = new EcgViewDataBean();
        bean.setUnixTime(row.getUnixTime());
        bean.setDate(row.getDate());
        bean.setData_from(row.getData_from());
        bean.setUrl(row.getUrl());
        bean.setAnnalyzeid(row.getAnalyze_id());
        bean.setResultType(row.getResult_type());
        bean.setDataError(row.getDataError());
        bean.setHeartrate(row.getHeartrate());
        bean.setHeartResult(row.getHeart_result());
        return bean;
    }

    /** The long-term ECG records of the 4G watch on that day, from its cloud into the table. */
    @Override
    public void getEcgLongNetList(String date, String dataFrom, String deviceId) {
        // Hands the request to the 4G cloud client with null as the last argument. The method
        // returns nothing, so callers cannot read the records from this call.
        CloudService4gClient.Companion.get().getLongTimeEcgData(dataFrom, deviceId, date, null);
    }

    /** Keeps the record's heart rate, error mark and result; a changed record goes to the cloud again. */
    @Override
    public void saveEcgNote(EcgViewDataBean bean) {
        if (bean == null) return;
        // Finds the row by the current user's uid, not a uid from the bean. A null bean or no
        // matching row changes nothing.
        TB_ecg_view_data row = DataSupport.where("uid=? and data_from=? and unixTime=?", "" + UserConfig.getInstance().getNewUID(),
                String.valueOf(bean.getData_from()), "" + bean.getUnixTime()).findFirst(TB_ecg_view_data.class);
        if (row == null) return;
        row.setHeartrate(bean.getHeartrate());
        row.setDataError(bean.getDataError());
        row.setResult_type(bean.getResultType());
        row.setAnalyze_id(bean.getAnnalyzeid());
        // An empty heart result gives way to the AI result. That AI result is stored even if it is
        // itself empty or null.
        row.setHeart_result(TextUtils.isEmpty(bean.getHeartResult()) ? bean.getAi_result() : bean.getHeartResult());
        // Resets the mark so that getUnUploadedData returns this row again.
        row.setAi_up(0);
        row.save();
    }

    /** Records come into the table as they are measured or downloaded; nothing waits to be moved. */
    @Override
    public void saveHandlerEcgData(long uid, String device) {
    }

    @Override
    public List<EcgUploadNet> getUnUploadedData(long uid) {
        List<EcgUploadNet> list = new ArrayList<>();
        // Every row of the user with ai_up 0, with no set order, is mapped field by field into an
        // upload bean.
        for (TB_ecg_view_data row : DataSupport.where("uid=? and ai_up=0", "" + uid).find(TB_ecg_view_data.class)) {
            list.add(new EcgUploadNet(row.getUid(), row.getData_from(), row.getDate(), row.getUnixTime(), row.getUrl(),
                    row.getAnalyze_id(), row.getResult_type(), row.getDataError(), row.getHeart_result(), row.getHeartrate()));
        }
        return list;
    }

    @Override
    public void updateDataAlreadyUploaded(List<EcgUploadNet> beans) {
        // Each bean is matched to its row by uid, source and time, and a bean whose row is gone is
        // skipped. A null list throws.
        for (EcgUploadNet bean : beans) {
            TB_ecg_view_data row = DataSupport.where("uid=? and data_from=? and unixTime=?", "" + bean.getUid(),
                    String.valueOf(bean.getData_from()), "" + bean.getUnixTime()).findFirst(TB_ecg_view_data.class);
            if (row == null) continue;
            row.setAi_up(1);
            row.save();
        }
    }

    @Override
    public boolean hasEcgDataFromDb(long uid) {
        return DataSupport.where("uid=?", "" + uid).count(TB_ecg_view_data.class) > 0;
    }

    @Override
    public List<CalendarHasData> queryEcgHasDataMonth(long uid, int year, int month) {
        // The month runs from the 1st's timestamp up to, but not including, the next month's 1st.
        // The end is reached by calling addMonth on a second DateUtil.
        long start = new DateUtil(year, month, 1).getUnixTimestamp();
        DateUtil next = new DateUtil(year, month, 1);
        next.addMonth(1);
        Map<String, CalendarHasData> days = new LinkedHashMap<>();
        for (TB_ecg_view_data row : DataSupport.where("uid=? and unixTime>=? and unixTime<?", "" + uid, "" + start,
                "" + next.getUnixTimestamp()).order("unixTime asc").find(TB_ecg_view_data.class)) {
            String day = new DateUtil(row.getUnixTime(), true).getY_M_D();
            // Rows come oldest first, so each day keeps its earliest record and that record's
            // source. Records at 08:00 and 20:00 of one day give one entry, for 08:00.
            if (days.containsKey(day)) continue;
            CalendarHasData has = new CalendarHasData();
            has.setDate(day);
            has.setUnixTime(row.getUnixTime());
            has.setData_from(row.getData_from());
            days.put(day, has);
        }
        // The LinkedHashMap keeps the days in date order for the returned list.
        return new ArrayList<>(days.values());
    }

    @Override
    public boolean isMentalExist() {
        return DataSupport.where("uid=?", "" + UserConfig.getInstance().getNewUID()).count(TB_mentalhealth_data.class) > 0;
    }

    @Override
    public List<TB_mentalhealth_data> getSelectDateData(DateUtil date) {
        // Covers the given date's day for the current user, oldest first.
        long start = date.getZeroTime();
        return DataSupport.where("uid=? and unixTime>=? and unixTime<?", "" + UserConfig.getInstance().getNewUID(), "" + start,
                "" + (start + DAY)).order("unixTime asc").find(TB_mentalhealth_data.class);
    }

    /** The month's days with mental-health records, by date (yyyy-MM-dd). */
    @Override
    public Map<String, CheckDataType> getUpdateCalendar(DateUtil date) {
        // Only the year and month of date are used; the day in it is ignored.
        DateUtil first = new DateUtil(date.getYear(), date.getMonth(), 1);
        DateUtil next = new DateUtil(date.getYear(), date.getMonth(), 1);
        next.addMonth(1);
        Map<String, CheckDataType> days = new LinkedHashMap<>();
        for (TB_mentalhealth_data row : DataSupport.where("uid=? and unixTime>=? and unixTime<?", "" + UserConfig.getInstance().getNewUID(),
                "" + first.getUnixTimestamp(), "" + next.getUnixTimestamp()).order("unixTime asc").find(TB_mentalhealth_data.class)) {
            String day = new DateUtil(row.getUnixTime(), true).getY_M_D();
            if (days.containsKey(day)) continue;
            CheckDataType type = new CheckDataType();
            type.setUid(row.getUid());
            type.setUnix_time((int) row.getUnixTime());
            type.setDate_time(day);
            type.setData_from(row.getData_from());
            days.put(day, type);
        }
        return days;
    }

    /** Sends the record again; "ok" (kept, flag 1) or "no" goes out on EventBus. */
    @Override
    public void again_up_fail_data(String dataFrom, long unixTime) {
        // If the current user has no row with this source and time, "no" is posted without a
        // network call.
        TB_mentalhealth_data row = DataSupport.where("uid=? and data_from=? and unixTime=?", "" + UserConfig.getInstance().getNewUID(),
                String.valueOf(dataFrom), "" + unixTime).findFirst(TB_mentalhealth_data.class);
        if (row == null) {
            EventBus.getDefault().post("no");
            return;
        }
        NetFactory.getInstance().getClient().uploadMentalHealthData(row, new MyCallback<Integer>() {
            @Override
            public void onSuccess(Integer code) {
                // Any success callback sets flag 1 and saves before "ok" is posted, and the
                // returned code is not checked. A failure leaves the flag as it was.
                row.setFlag(1);
                row.save();
                EventBus.getDefault().post("ok");
            }

            @Override
            public void onFail(Throwable e) {
                EventBus.getDefault().post("no");
            }
        });
    }
}
