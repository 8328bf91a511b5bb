/*
 * Remote source for "af" records, kept as one shared instance, that asks the network client for a
 * day's detail or for a month's status and reports an Integer code through the given callback. Two
 * sets remember which days and which months already succeeded, so a repeat call answers 1 at once
 * without a network call. A failure answers -1 and records nothing, so the next call tries again.
 * onDestroy empties both sets.
 */
package com.pelmenex.sport_module.ui.repository.remote;

import android.content.Context;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.af.DeviceTypeDay;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.net.NetFactory;
import com.pelmenex.sport_module.net.callback.MyCallback;
import com.pelmenex.sport_module.ui.repository.DataSource;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class RemoteAfRepository implements DataSource {
    private static RemoteAfRepository instance;

    /**
     * Creates the instance lazily on the first call; later calls return that instance and ignore
     * the context passed in.
     */
    public static RemoteAfRepository getInsatnce(Context context) {
        if (instance == null) {
            instance = new RemoteAfRepository(context);
        }
        return instance;
    }

    private RemoteAfRepository(Context context) {
        this.context = context;
    }

    private Context context;

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Keys from getYyyyMMDate for months whose status download succeeded.
     */
    private Set<String> hasRequestStatusDates = new HashSet<>();
    /**
     * Dates from DeviceTypeDay whose day download succeeded.
     */
    private Set<String> hasRequestData = new HashSet<>();

    public void loadDayDataByTime(final DeviceTypeDay deviceDay, final DataCallBack<Integer> dataCallBack) {
        if (hasRequestData.contains(deviceDay.getDate())) {
            dataCallBack.onResult(1);
            return;
        }
        NetFactory.getInstance().getClient(new MyCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                dataCallBack.onResult(result);
                hasRequestData.add(deviceDay.getDate());
            }

            @Override
            public void onFail(Throwable e) {
                AwLog.v("ZhangWeiMin","睡眠网络获取失败--> ");
                dataCallBack.onResult(-1);
            }
        }).downAfG4DayData(deviceDay.getUid(), deviceDay.getDate(), (int) deviceDay.getWearerId(), deviceDay.getDeviceId());
    }

    public void getAfStatus(DateUtil dateUtil, final DataCallBack<Integer> dataCallBack) {
        if (hasRequestStatusDates.contains(dateUtil.getYyyyMMDate())) {
            dataCallBack.onResult(1);
            return;
        }
        // The status request covers the whole month that holds the given date, from its first day
        // to its last day. For example, any day in a month sends that month's first and last day
        // as Y_M_D strings.
        long time = DateUtil.getFirstDayMonth(new Date(dateUtil.getTimestamp()));
        final DateUtil fristDate = new DateUtil(time, false);
        long cur_time = DateUtil.getLastDayMonth(new Date(dateUtil.getTimestamp()));
        final DateUtil endDate = new DateUtil(cur_time, false);

        NetFactory.getInstance().getClient(new MyCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                hasRequestStatusDates.add(dateUtil.getYyyyMMDate());
                dataCallBack.onResult(result);
            }

            @Override
            public void onFail(Throwable e) {
                dataCallBack.onResult(-1);
            }
        }).downTimePointstatus(UserConfig.getInstance().getNewUID(), "af", fristDate.getY_M_D(), endDate.getY_M_D());
    }

    public void onDestroy() {
        hasRequestStatusDates.clear();
        hasRequestData.clear();
    }
}
